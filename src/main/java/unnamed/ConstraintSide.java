/*
 * Vertical constraint run that adds a baseline node, created along with the run and owned by it.
 */
package unnamed;

/**
 * Stand-in for the solver analyzer's VerticalWidgetRun: the vertical ConstraintBase of a widget,
 * which also has a node for its baseline (center).
 */
public abstract class ConstraintSide extends ConstraintBase {
    public final LayoutNode center = new LayoutNode(this);

    public ConstraintSide(LayoutWidget widget) {
        super(widget);
    }
}
