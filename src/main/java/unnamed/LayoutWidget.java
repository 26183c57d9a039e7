/*
 * Plain data for one widget: public fields with no methods, so every reader and writer of them
 * keeps their values consistent.
 */
package unnamed;

/**
 * Stand-in for the solver's ConstraintWidget, as the constraint copies here use it.
 */
public class LayoutWidget {
    public HorizontalRun horizontalRun;
    public ConstraintSide verticalRun;
    /** 8 (View.GONE) for a widget that takes no space. */
    public int visibility;
    public int x;
    public int y;
    /** The parent widget, null for the root. */
    public LayoutWidget parent;
    /** Match-constraint size limits (0: none). */
    public int matchConstraintMinWidth;
    public int matchConstraintMaxWidth;
    public int matchConstraintMinHeight;
    public int matchConstraintMaxHeight;
    /** Match-constraint percent of the parent. */
    public float matchConstraintPercentWidth;
    public float matchConstraintPercentHeight;
    /** The dimension ratio, width over height. */
    public float dimensionRatio;
    /** The bias between the two anchors (0.5 centers). */
    public float horizontalBiasPercent = 0.5f;
    /**
     * Both biases start at 0.5, so a widget whose bias is never set is centred on both axes, not
     * just horizontally.
     */
    public float verticalBiasPercent = 0.5f;
}
