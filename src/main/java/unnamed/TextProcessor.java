/*
 * Holds one lazily created emoji processor shared by the app, keeps its load state under a
 * read-write lock, and turns text into spanned text through its helper's processEmojiSequence.
 * Callbacks that arrive while loading wait in pending. reportError moves them out under the write
 * lock and posts them, with state 2, to the main thread in a ThumbnailTask. registerCallback and
 * reportError take the same write lock, so the state and the pending list always change together.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The shared emoji processor (emoji2's EmojiCompat, which is not on the class path). Load states:
 * 0 loading, 1 loaded, 2 failed, 3 not started. Callbacks registered before the metadata is in
 * wait in pending and run on the main thread once it has loaded.
 */
public final class TextProcessor {
    public static volatile TextProcessor instance;

    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final ArrayList pending = new ArrayList();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public volatile int state = 3;
    public final LazyHolder helper = new LazyHolder(this);
    // Span factory and glyph checker handed to the processor when the metadata has loaded.
    public SpanFactory folder;
    public GlyphTester cacheFile;

    public static TextProcessor getInstance() {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // instance, and the class lock keeps two threads from each creating one.
        if (instance == null) {
            synchronized (TextProcessor.class) {
                if (instance == null) {
                    instance = new TextProcessor();
                }
            }
        }
        return instance;
    }

    public int getLoadState() {
        lock.readLock().lock();
        try {
            return state;
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Puts a GlyphSpan over each emoji in [start, end); text without any comes back unchanged.
     */
    public CharSequence process(CharSequence text, int start, int end) {
        Object spanned = helper.dialog.processEmojiSequence(text, start, end, Integer.MAX_VALUE, false, new ActionHelper(1));
        // A null result means nothing was replaced, so the caller gets its own text object back.
        return spanned != null ? (CharSequence) spanned : text;
    }

    /**
     * Runs the callback once the metadata has loaded; when loading has already ended it is posted
     * at once.
     */
    public void registerCallback(FilterInitCallback callback) {
        lock.writeLock().lock();
        try {
            // The state check and the add share the write lock that reportError holds, so a
            // callback either sits in pending when a failure moves it out or sees the final state
            // here; none is lost in between.
            if (state == 1 || state == 2) {
                // Even when loading has ended, the callback runs later on the main thread, not
                // inside this call.
                handler.post(new ThumbnailTask(Collections.singletonList(callback), state, null));
            } else {
                pending.add(callback);
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    public void reportError(Throwable error) {
        ArrayList failed = new ArrayList();
        lock.writeLock().lock();
        try {
            state = 2;
            // Copying and clearing under the lock keeps the posted list fixed, and a callback
            // registered afterwards sees state 2 instead of joining pending.
            failed.addAll(pending);
            pending.clear();
        } finally {
            lock.writeLock().unlock();
        }
        // Posted after the lock is released; because the state is 2, ThumbnailTask calls none of
        // these callbacks.
        handler.post(new ThumbnailTask(failed, 2, error));
    }
}
