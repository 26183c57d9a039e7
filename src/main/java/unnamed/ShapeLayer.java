/*
 * Layer wrapper whose only content is its own ShapeState, created with the layer.
 */
package unnamed;

/** One layer of a LayerTintDrawable. */
public class ShapeLayer {
    public final ShapeState state = new ShapeState();
}
