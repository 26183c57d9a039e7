/*
 * Pairs a fragment with the visibility its view should end with. toString prints an identity hash
 * in hex, so two operations with equal fields can still be told apart in logs.
 */
package unnamed;

/**
 * A pending change to a fragment's view (fragment's SpecialEffectsController.Operation):
 * finalState is the visibility (View.VISIBLE, INVISIBLE or GONE) the view ends with.
 */
public class OperationType {
    public final Fragment fragment;
    public final int finalState;

    public OperationType(Fragment fragment, int finalState) {
        this.fragment = fragment;
        this.finalState = finalState;
    }

    @Override
    public String toString() {
        return "Operation {" + Integer.toHexString(System.identityHashCode(this)) + "} {finalState = " + finalState + "} {fragment = " + fragment + "}";
    }
}
