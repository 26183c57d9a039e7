/*
 * Keeps its layers in a list that is set once and never replaced; subclasses add the layers.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * A material drawable made of layers (ShapeLayer), each with its own tint; PanelAnimationListener
 * type 1 applies the layers' tints as the drawable animates.
 */
public abstract class LayerTintDrawable extends Drawable {
    public final ArrayList<ShapeLayer> layers = new ArrayList<>();
}
