/*
 * Records the cancelled job. The cause is set with initCause because CancellationException has no
 * constructor that takes one.
 */
package unnamed;

import java.util.concurrent.CancellationException;

/** Stand-in for kotlinx's JobCancellationException: the cause given to a job that is cancelled. */
public final class JobCancellation extends CancellationException {
    public final Job job;

    public JobCancellation(String message, Throwable cause, Job job) {
        super(message);
        initCause(cause);
        this.job = job;
    }
}
