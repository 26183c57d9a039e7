/*
 * Resumes a suspended computation, and exposes the context it runs in.
 */
package unnamed;

/** Stand-in for kotlin's Continuation, as the coroutine copies here use it. */
public interface Continuation {
    CoroutineContext2 getContext();

    /** Resumes with a value, or with a FailureResult holding the exception. */
    void resumeWith(Object result);
}
