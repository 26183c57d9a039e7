/*
 * Keeps its own reference to the drawable it draws beside DrawableWrapper's, and setWrapped
 * updates both together so they never point at different drawables.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.appcompat.graphics.drawable.DrawableWrapper;

/** Stand-in for core's WrappedDrawable: a drawable that draws another one, which can be swapped (the progress bar helper rebuilds it). */
public class TintDrawableWrapper extends DrawableWrapper {
    public Drawable wrapped;

    public TintDrawableWrapper(Drawable drawable) {
        super(drawable);
        wrapped = drawable;
    }

    public void setWrapped(Drawable drawable) {
        wrapped = drawable;
        setWrappedDrawable(drawable);
    }
}
