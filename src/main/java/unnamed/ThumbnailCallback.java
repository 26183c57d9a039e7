/*
 * Loader callback tied to one LazyHolder. Errors are reported to the holder's store. On success it
 * stores the call data and builds an InputDialog from it, the store's folder and cache file, and
 * an int set chosen by API level. It then sets the store state to 1, moves all pending entries
 * into a local list, and posts a ThumbnailTask with them to the store's handler.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;

public final class ThumbnailCallback extends MetadataLoaderCallback {
    public final LazyHolder holder;

    public ThumbnailCallback(LazyHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onError(Throwable error) {
        holder.store.reportError(error);
    }

    @Override
    public final void onLoaded(CallData callData) {
        LazyHolder holder = this.holder;
        holder.callData = callData;

        TextProcessor store = holder.store;
        InputDialog dialog =
                new InputDialog(
                        holder.callData,
                        store.folder,
                        store.cacheFile,
                        Build.VERSION.SDK_INT >= 34 ? IntArraySets.createIntArraySet() : IntArraySets.reflectedSet());
        holder.dialog = dialog;

        store = holder.store;
        ArrayList pending = new ArrayList<>();
        ReadWriteLock lock = (ReadWriteLock) store.lock;
        lock.writeLock().lock();
        try {
            // Changing the state and draining pending under one write lock means any thread taking
            // the same lock sees either both changes or neither.
            store.state = 1;
            pending.addAll(store.pending);
            store.pending.clear();
        } finally {
            lock.writeLock().unlock();
        }

        store.handler.post(new ThumbnailTask(pending, store.state, null));
    }
}
