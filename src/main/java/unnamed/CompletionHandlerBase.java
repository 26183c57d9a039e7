/*
 * A completion handler node tied to one job. tryHandle lets the node claim the job's failure, and
 * handleException receives a failure to deal with.
 */
package unnamed;

/**
 * Stand-in for kotlinx's JobNode: a completion handler linked into the handler list of job.
 */
public abstract class CompletionHandlerBase extends AtomicNode {
    /**
     * The job this handler belongs to. It is public and set from outside; nothing here assigns it.
     */
    public CancellableContinuation job;

    public final CancellableContinuation getJob() {
        return job;
    }

    /** Offers the job's failure to this handler; true when the handler took care of it. */
    public abstract boolean tryHandle(Throwable cause);

    public abstract void handleException(Throwable cause);
}
