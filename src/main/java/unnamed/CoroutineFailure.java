/*
 * An unchecked exception carrying a message and the exception that caused it.
 */
package unnamed;

/** Stand-in for kotlinx's CompletionHandlerException: a completion handler of a job threw. */
public class CoroutineFailure extends RuntimeException {
    public CoroutineFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
