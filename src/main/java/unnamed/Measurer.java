/*
 * One-method interface taking a widget and the measure for it.
 */
package unnamed;

/** Stand-in for the constraint solver's BasicMeasure.Measurer: measures one widget's view. */
public interface Measurer {
    void measure(Widget widget, WidgetMeasure measure);
}
