/*
 * Marker values for a suspension state: suspended, not yet decided, or resumed.
 */
package unnamed;

public enum CoroutineSingletons {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
