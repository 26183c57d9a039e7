/*
 * Holds a barrier's settings; the referenced widgets occupy the first widgetCount slots of
 * widgets.
 */
package unnamed;

/**
 * Stand-in for the solver's Barrier: a widget placed at the outermost side (barrierType: 0 left,
 * 1 right, 2 top, 3 bottom) of the widgets it references, plus margin.
 */
public class BarrierWidget extends LayoutWidget {
    public int barrierType;
    public boolean allowsGoneWidgets = true;
    public int margin;
    public LayoutWidget[] widgets = new LayoutWidget[4];
    public int widgetCount;
}
