/*
 * Abstract horizontal kind of ConstraintBase that only passes its widget to the base constructor.
 */
package unnamed;

/** Stand-in for the solver analyzer's HorizontalWidgetRun: the horizontal ConstraintBase of a widget. */
public abstract class HorizontalRun extends ConstraintBase {
    public HorizontalRun(LayoutWidget widget) {
        super(widget);
    }
}
