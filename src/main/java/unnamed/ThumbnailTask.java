/*
 * Delivers a load result, when run, to a fixed copy of FilterInitCallbacks, usually after being
 * posted to the main thread. Only state 1 reaches onInitialized.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in for emoji2's EmojiCompat.ListenerDispatcher.
 * Tells the waiting FilterInitCallbacks that the emoji metadata has loaded. After a failed load
 * (any state but 1) they are dropped and their text stays as it is.
 */
public final class ThumbnailTask implements Runnable {
    public final ArrayList callbacks;
    public final int state;
    public final Throwable error;

    public ThumbnailTask(Collection callbacks, int state, Throwable error) {
        // The copy keeps later changes to the caller's collection, such as pending being cleared,
        // from reaching this run.
        this.callbacks = new ArrayList(callbacks);
        this.state = state;
        this.error = error;
    }

    @Override
    public void run() {
        if (state != 1) {
            return;
        }
        for (Object callback : callbacks) {
            ((FilterInitCallback) callback).onInitialized();
        }
    }
}
