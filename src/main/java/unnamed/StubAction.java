/*
 * Holds one action that only throws kotlin's NotImplementedError, so a caller of notImplemented
 * must expect that error.
 */
package unnamed;

/**
 * Stand-in for kotlin code: a click that is not implemented (kotlin's TODO()): ActionClickListener kind 7 calls
 * notImplemented, which always throws.
 */
public final class StubAction {
    public void notImplemented() {
        throw new kotlin.NotImplementedError("An operation is not implemented.");
    }
}
