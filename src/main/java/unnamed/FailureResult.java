/*
 * Marks a failed result by wrapping its Throwable. throwOnFailure passes any other object through
 * and rethrows a wrapped exception unchanged.
 */
package unnamed;

/** Stand-in for kotlin's Result.Failure: the value a continuation is resumed with when it failed. */
public final class FailureResult {
    public final Throwable exception;

    public FailureResult(Throwable exception) {
        this.exception = exception;
    }

    /** kotlin's Result.throwOnFailure: rethrows the exception of a failure, as it is. */
    public static void throwOnFailure(Object result) {
        if (result instanceof FailureResult) {
            // Inferring T as RuntimeException lets a checked exception be thrown without a throws
            // clause. Because of erasure the cast is never checked, so the caller receives the
            // original exception type.
            FailureResult.<RuntimeException>sneakyThrow(((FailureResult) result).exception);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public String toString() {
        return "Failure(" + exception + ")";
    }
}
