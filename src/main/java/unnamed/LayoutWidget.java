package unnamed;

/**
 * Stand-in for the solver's ConstraintWidget, as the constraint copies here use it (ConstraintBase
 * also named it wd). The one-letter fields keep the names those copies read.
 */
public class LayoutWidget {
    public HorizontalRun horizontalRun;
    public ConstraintSide verticalRun;
    /** 8 (View.GONE) for a widget that takes no space. */
    public int visibility;
    public int x;
    public int y;
    /** The parent widget, null for the root. */
    public LayoutWidget I;
    /** Match-constraint size limits: m, n the minimum and maximum width; p, q the minimum and maximum height (0: none). */
    public int m;
    public int n;
    public int p;
    public int q;
    /** Match-constraint percent of the parent: o for the width, r for the height. */
    public float o;
    public float r;
    /** The dimension ratio, width over height. */
    public float L;
    /** The bias between the two anchors: S horizontal, T vertical (0.5 centers). */
    public float S = 0.5f;
    public float T = 0.5f;
}
