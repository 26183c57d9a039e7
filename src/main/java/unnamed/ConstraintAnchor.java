/*
 * One side of a layout widget, tied to an anchor on another widget, with the margin between them.
 * getMargin reads the visibility of both owners.
 */
package unnamed;

/**
 * Stand-in for the solver's ConstraintAnchor, as ConstraintBase uses it: one side of its owner
 * widget, connected to the target anchor of another widget.
 */
public class ConstraintAnchor {
    public LayoutWidget owner;
    /** The side: 1 left, 2 top, 3 right, 4 bottom, 5 baseline. */
    public int type;
    public ConstraintAnchor target;
    public int margin;
    /** The margin used instead while the target widget is gone; -1 for none. */
    public int goneMargin = -1;

    /** The margin in effect: none for a gone widget, goneMargin when the target is gone. */
    public int getMargin() {
        if (owner.visibility == 8) {
            return 0;
        }
        // Say margin is 16 and goneMargin is 4. With the target's widget gone the margin is 4.
        // With goneMargin at -1 it stays 16, and a gone owner always gets 0.
        if (goneMargin > -1 && target != null && target.owner.visibility == 8) {
            return goneMargin;
        }
        return margin;
    }
}
