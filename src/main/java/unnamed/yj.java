package unnamed;

import kotlinx.coroutines.CoroutineExceptionHandler;

/** Holds kotlinx's CoroutineExceptionHandler.Key under the minified name u2 reads (yj.c). */
public final class yj {
    public static final CoroutineExceptionHandler.Key c = CoroutineExceptionHandler.Key;
}
