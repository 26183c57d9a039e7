/*
 * A plain record passed to a measure call: the behaviour and dimension fields describe the
 * request, and the measured fields, the baseline flag and needsSolverPass carry the answer back.
 */
package unnamed;

/** Stand-in for the constraint solver's BasicMeasure.Measure: one measure request and its answer. */
public final class WidgetMeasure {
    public int horizontalBehavior;
    public int verticalBehavior;
    public int horizontalDimension;
    public int verticalDimension;
    public boolean useCurrentDimensions;
    public int measuredWidth;
    public int measuredHeight;
    public int measuredBaseline;
    public boolean measuredHasBaseline;
    public boolean needsSolverPass;
}
