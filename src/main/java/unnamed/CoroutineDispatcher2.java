/*
 * Puts a coroutine's runnables on its thread. All dispatchers share one key, so a context holds at
 * most one dispatcher.
 */
package unnamed;

/**
 * Stand-in for kotlinx's CoroutineDispatcher, as the coroutine copies here use it: the context
 * element that decides on which thread a coroutine's runnables run.
 */
public abstract class CoroutineDispatcher2 implements ContextElement {
    /**
     * Because the key is shared, plus with a new dispatcher replaces the old one instead of
     * keeping both.
     */
    public static final ContextKey key = new ContextKey();

    @Override
    public ContextKey getKey() {
        return key;
    }

    public abstract void dispatch(CoroutineContext2 context, Runnable block);

    /** False when the caller may run the block right away instead of dispatching it. */
    public boolean isDispatchNeeded() {
        return true;
    }
}
