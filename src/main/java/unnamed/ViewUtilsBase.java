/*
 * Abstract view operations that transitions need: transition alpha, bounds, visibility, and matrix
 * conversion between a view and global coordinates. Implementations supply the behaviour, and kind
 * is fixed at construction.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for androidx.transition's ViewUtilsBase, which is not public.
 * View operations that transitions need; each release's implementation extends this.
 */
public abstract class ViewUtilsBase {
    public final int kind;

    public ViewUtilsBase(int kind) {
        this.kind = kind;
    }

    public abstract float getTransitionAlpha(View view);

    public abstract void setTransitionAlpha(View view, float alpha);

    public abstract void setBounds(View view, int left, int top, int right, int bottom);

    public abstract void setVisibility(View view, int visibility);

    public abstract void transformToGlobal(View view, Matrix matrix);

    public abstract void transformToLocal(ViewGroup viewGroup, Matrix matrix);
}
