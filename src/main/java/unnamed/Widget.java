/*
 * Holds a widget's axis behaviours, ratio, baseline, minimums and size; only the size setters
 * enforce anything, raising a size below the minimum.
 */
package unnamed;

/**
 * Stand-in for the constraint solver's ConstraintWidget as its measure pass uses it. Behaviours
 * per axis: 0 fixed, 1 wrap content, 2 match parent, 3 match constraint. A size below the
 * minimum is raised to it.
 */
public class Widget {
    public final int[] dimensionBehaviors = new int[2];
    public final int[] matchConstraintDefault = new int[2];
    public float dimensionRatio;
    public boolean hasBaseline;
    public int baselineDistance;
    public int minWidth;
    public int minHeight;
    public int width;
    public int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        // For example, setWidth(10) with minWidth 24 stores 24; a minimum raised later leaves the
        // stored width unchanged until it is set again.
        this.width = Math.max(width, minWidth);
    }

    public void setHeight(int height) {
        // Same clamp as setWidth, against minHeight.
        this.height = Math.max(height, minHeight);
    }
}
