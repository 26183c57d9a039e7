/*
 * Base for one coroutine body: subclasses supply invokeSuspend and create, and the context is
 * always the completion's.
 */
package unnamed;

/**
 * Stand-in for kotlin's SuspendLambda: a coroutine body. Resuming it runs invokeSuspend and hands
 * the outcome (a FailureResult if it threw) to the continuation that started it, unless it
 * suspended again.
 */
public abstract class SuspendLambda implements Continuation {
    public final Continuation completion;

    public SuspendLambda(Continuation completion) {
        this.completion = completion;
    }

    /** A fresh copy of this body for one run, started by completion with the given receiver. */
    public abstract Continuation create(Continuation completion, Object receiver);

    public abstract Object invokeSuspend(Object result);

    @Override
    public CoroutineContext2 getContext() {
        return completion.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = invokeSuspend(result);
            // On the suspend marker nothing is passed on; completion is only called once the body
            // returns a value or throws.
            if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return;
            }
        } catch (Throwable e) {
            // A thrown error is wrapped, not rethrown, so completion receives it as its result.
            outcome = new FailureResult(e);
        }
        completion.resumeWith(outcome);
    }
}
