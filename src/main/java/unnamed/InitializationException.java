/*
 * Unchecked exception that wraps the cause of a failed initialization step.
 */
package unnamed;

/** Stand-in for androidx.startup's StartupException. */
public final class InitializationException extends RuntimeException {
    public InitializationException(Throwable cause) {
        super(cause);
    }
}
