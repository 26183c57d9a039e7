/*
 * Its layout only passes its own width and height back through the clamping setters, so minimums
 * raised after sizing take effect.
 */
package unnamed;

/** Stand-in for the constraint solver's ConstraintWidgetContainer: the root widget that lays itself out. */
public class WidgetContainer extends Widget {
    /** Brings the size back within the current minimums. */
    public void layout() {
        setWidth(width);
        setHeight(height);
    }
}
