/*
 * Base for a coroutine that is also its own job: it links to the parent job found in the given
 * context, adds itself to that context, and completes when resumed. A failed result becomes a
 * failed state before completion. If completion reports the pending marker, resumption stops
 * there; otherwise afterResume receives the final state.
 */
package unnamed;

public abstract class CoroutineJob
extends CancellableContinuation
implements Continuation,
ContextProvider {
    
    public final CoroutineContext2 context;
    
    public CoroutineJob(CoroutineContext2 context, boolean active) {
        super(active);
        // The parent is read from the context passed in, before this object is added to it.
        initParentJob((ParentJob) context.get(Job.KEY));
        this.context = context.plus(this);
    }
    
    @Override
    public final CoroutineContext2 getParentContext() {
        return this.context;
    }
    
    @Override
    public final CoroutineContext2 getContext() {
        return this.context;
    }
    
    @Override
    public final void handleException(final CoroutineFailure exception) {
        Markers.handleCoroutineException(this.context, exception);
    }

    @Override
    public final void resumeWith(Object result) {
        Throwable failure;
        if (result instanceof FailureResult) {
            failure = ((FailureResult) result).exception;
        }
        else {
            failure = null;
        }
        // Success values pass through unchanged; only a carried exception is wrapped in a
        // FailedState.
        if (failure != null) {
            result = new FailedState(failure);
        }
        Object state = this.makeCompletingOnce(result);
        // On the pending marker afterResume is not called from here.
        if (state == Markers.PENDING) {
            return;
        }
        this.afterResume(state);
    }
    
    @Override
    public final String cancellationMessage() {
        final String simpleName = this.getClass().getSimpleName();
        // A subclass named Foo gives "Foo was cancelled"; the extra 20 of capacity covers the
        // 14-character suffix.
        return new StringBuilder(simpleName.length() + 20).append(simpleName).append(" was cancelled").toString();
    }

}
