/*
 * Holds a shared Editable.Factory instance, a lock object and a cached class. The volatile field
 * makes a published instance visible to all threads.
 */
package unnamed;

import android.text.Editable;

/**
 * Stand-in for emoji2's EmojiEditableFactory: the one editable factory shared by emoji edit
 * texts. watcherClass is the platform's DynamicLayout watcher class, or null when it could not
 * be looked up.
 */
public final class SpanEditableFactory extends Editable.Factory {
    public static final Object lock = new Object();
    public static volatile SpanEditableFactory instance;
    public static Class watcherClass;
}
