package unnamed;

import java.io.Closeable;

/**
 * Closeable base; the static block forces the base class to initialise first.
 */
public abstract class CloseableBase extends CoroutineDispatcher2 implements Closeable {

    // Makes sure the base class key is initialized before this class is used.
    static {
        CoroutineDispatcher2.key.getClass();
    }

}
