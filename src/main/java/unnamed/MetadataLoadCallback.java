/*
 * Relays either outcome to the wrapped callback, then shuts down the executor that ran the load.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * The end of a background emoji metadata load (LaunchTask kind 2): the result goes to callback and
 * the load's executor is shut down.
 */
public final class MetadataLoadCallback extends MetadataLoaderCallback {
    public final Strings callback;
    public final ThreadPoolExecutor executor;

    public MetadataLoadCallback(Strings callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void onLoaded(CallData metadata) {
        // finally shuts the executor even when the callback throws, and the exception still
        // reaches the caller.
        try {
            callback.onLoaded(metadata);
        } finally {
            // shutdown lets tasks already submitted finish but accepts no new ones.
            executor.shutdown();
        }
    }

    @Override
    public void onError(Throwable error) {
        try {
            callback.onError(error);
        } finally {
            executor.shutdown();
        }
    }
}
