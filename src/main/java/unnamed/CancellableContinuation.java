/*
 * A job state held under the instance lock. state starts as the handler list, wrapped in
 * ValueWrapper when the job is not active, and changes only while it is still an Expected:
 * makeCompletingOnce stores the final value and tryCancel stores a FailedState. Whichever call
 * finds an Expected first wins. A failed completion also cancels a parent that is itself a
 * CancellableContinuation.
 */
package unnamed;

/**
 * Stand-in for kotlinx's JobSupport, as the coroutine copies here use it (LifecycleLaunchContinuation
 * calls it JobImpl, and ContinuationResumeHandler resumes one as a cancellable continuation). Its
 * state is an Expected while it runs, and its final value afterwards: a FailedState when it failed
 * or was cancelled.
 */
public abstract class CancellableContinuation implements ParentJob {
    /**
     * Volatile because it is written under the lock but read without it in getState,
     * resumeCancelled and toString.
     */
    public volatile Object state;
    public ParentJob parent;

    public CancellableContinuation(boolean active) {
        Handle handlers = new Handle();
        // A job that is not started yet keeps its list wrapped, as kotlinx's InactiveNodeList.
        state = active ? handlers : new ValueWrapper(handlers);
    }

    @Override
    public final ContextKey getKey() {
        return Job.KEY;
    }

    public final Object getState() {
        return state;
    }

    public final void initParentJob(ParentJob parent) {
        this.parent = parent;
    }

    public abstract CoroutineContext2 getParentContext();

    /**
     * Completes the job with proposed as its final state and returns it. A failure also cancels
     * the parent job.
     */
    public final Object makeCompletingOnce(Object proposed) {
        synchronized (this) {
            // Completing a second time, or after a cancel, throws instead of overwriting the final
            // state.
            if (!(state instanceof Expected)) {
                throw new IllegalStateException("Job " + this + " is already complete or completing, but is being completed with " + proposed);
            }
            state = proposed;
        }
        // The parent is cancelled after this job's lock is released, so both locks are never held
        // together.
        if (proposed instanceof FailedState && parent instanceof CancellableContinuation) {
            ((CancellableContinuation) parent).tryCancel(((FailedState) proposed).cause);
        }
        return proposed;
    }

    /** Runs after a resume completed the job; nothing by default. */
    public void afterResume(Object state) {
    }

    /** A completion handler threw; kotlinx rethrows by default. */
    public void handleException(CoroutineFailure exception) {
        throw exception;
    }

    /** The message of this job's JobCancellation. */
    public String cancellationMessage() {
        return "Job was cancelled";
    }

    /** Cancels a job that is still running, with cause as its failure; false if it had completed. */
    public final boolean tryCancel(Throwable cause) {
        synchronized (this) {
            if (!(state instanceof Expected)) {
                return false;
            }
            // A null cause is replaced by a JobCancellation naming this job, so a FailedState
            // stored here never has a null cause.
            state = new FailedState(cause != null ? cause : new JobCancellation(cancellationMessage(), null, this));
        }
        return true;
    }

    public void cancelInternal(Throwable cause) {
        tryCancel(cause);
    }

    /** Cancels this continuation because job, its parent, was cancelled. */
    public final void resumeCancelled(CancellableContinuation job) {
        Object jobState = job.state;
        // A parent that finished normally gives a null cause. The new JobCancellation then carries
        // only the parent's message and reference.
        Throwable cause = jobState instanceof FailedState ? ((FailedState) jobState).cause : null;
        tryCancel(new JobCancellation(job.cancellationMessage(), cause, job));
    }

    @Override
    public String toString() {
        Object current = state;
        // Any final value other than a FailedState, including null, is shown as Completed.
        String stateName = current instanceof Expected ? "Active" : current instanceof FailedState ? "Cancelled" : "Completed";
        return getClass().getSimpleName() + "{" + stateName + "}@" + Integer.toHexString(System.identityHashCode(this));
    }
}
