/*
 * instantiationFailed always throws, wrapping the cause in a RuntimeException whose message is the
 * given text followed by the class.
 */
package unnamed;

/**
 * Stand-in for lifecycle's NewInstanceFactory failure: a model class that cannot be built.
 */
public final class ViewModelProviders {
    public static void instantiationFailed(String message, Class modelClass, Exception cause) {
        throw new RuntimeException(message + modelClass, cause);
    }
}
