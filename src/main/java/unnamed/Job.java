/*
 * Marks a coroutine context element; KEY is the single key that all instances share.
 */
package unnamed;

/** Stand-in for kotlinx's Job as the coroutine copies here use it: the context element under KEY. */
public interface Job extends ContextElement {
    ContextKey KEY = new ContextKey();
}
