/*
 * Loads emoji metadata for one provider authority on an executor that other code sets. Every load
 * ends with onError delivered on that executor, and the error message carries the authority.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Stand-in for emoji2's FontRequestEmojiCompatConfig.FontRequestMetadataLoader: loads on executor,
 * which is set under lock. Reading the font's emoji metadata is emoji2's, which this build does
 * not have, so the load reports that as its failure.
 */
public final class FontMetadataLoader implements MetadataLoader {
    public final Context context;
    public final String authority;
    public final Object lock = new Object();
    public Executor executor;

    public FontMetadataLoader(Context context, String authority) {
        this.context = context;
        this.authority = authority;
    }

    @Override
    public void load(MetadataLoaderCallback callback) {
        // The local copy lets execute run outside the lock. executor must be set before load is
        // called.
        Executor run;
        synchronized (lock) {
            run = executor;
        }
        run.execute(() -> callback.onError(new UnsupportedOperationException("No emoji metadata reader for " + authority)));
    }
}
