/*
 * Static holder of two named markers and one exception hook, with no instance state.
 */
package unnamed;

/** Shared marker values of the coroutine copies (kotlinx's symbols) and their exception hook. */
public final class Markers {
    /** kotlinx's NO_DECISION: a Consensus that has not decided yet. */
    public static final PatternMatcher noDecision = new PatternMatcher("NO_DECISION", 3);

    /** kotlinx's COMPLETING_WAITING_CHILDREN: a job's completion waits for its children. */
    public static final PatternMatcher PENDING = new PatternMatcher("COMPLETING_WAITING_CHILDREN", 3);

    /** kotlinx's handleCoroutineException: an exception no coroutine handled goes to the thread's handler. */
    public static void handleCoroutineException(CoroutineContext2 context, Throwable exception) {
        Thread thread = Thread.currentThread();
        // The handler comes from the calling thread, so where the exception goes depends on that
        // thread; context is not read.
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }
}
