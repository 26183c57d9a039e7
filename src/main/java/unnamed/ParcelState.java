package unnamed;

/**
 * Stand-in for the class of androidx AbsSavedState.EMPTY_STATE: the class of
 * AbsSavedState2.EMPTY_STATE, a saved state with no parent state and nothing of its own.
 */
public final class ParcelState extends AbsSavedState2 {
}
