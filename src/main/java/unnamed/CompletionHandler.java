package unnamed;

import kotlin.jvm.functions.Function1;

/** Stand-in for kotlinx's CompletionHandler, the function (Throwable?) -> Unit run when a job completes. */
public interface CompletionHandler extends Function1 {
}
