/*
 * Wraps the Throwable a job ended with; toString shows it as FailedState[cause].
 */
package unnamed;

/** Stand-in for kotlinx's CompletedExceptionally: the final state of a job that failed or was cancelled. */
public final class FailedState {
    public final Throwable cause;

    public FailedState(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public String toString() {
        return "FailedState[" + cause + "]";
    }
}
