package unnamed;

/**
 * Stand-in for the solver's ConstraintAnchor under the minified name ConstraintBase uses: one side
 * of widget b, connected to the anchor d of another widget.
 */
public class jd {
    public LayoutWidget b;
    /** The side: 1 left, 2 top, 3 right, 4 bottom, 5 baseline. */
    public int c;
    public jd d;
    public int margin;
    /** The margin used instead while the target widget is gone; -1 for none. */
    public int goneMargin = -1;

    /** The margin in effect: none for a gone widget, goneMargin when the target is gone. */
    public int c() {
        if (b.visibility == 8) {
            return 0;
        }
        if (goneMargin > -1 && d != null && d.b.visibility == 8) {
            return goneMargin;
        }
        return margin;
    }
}
