/*
 * Builds the matrix that maps a descendant view's coordinates into a CoordinatorLayout by
 * composing the scroll, position and transform of each ancestor.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class ViewMatrixUtils
{
    public static final ThreadLocal matrixPool = new ThreadLocal();
    public static final ThreadLocal rectPool = new ThreadLocal();

    public static void getDescendantMatrix(CoordinatorLayout parent, View v, Matrix out) {
        final ViewParent p = v.getParent();
        // Recursing first puts the outer ancestors' transforms into out before this view's own,
        // and the recursion stops at the given parent.
        if (p instanceof View && p != parent) {
            final View vp = (View) p;
            getDescendantMatrix(parent, vp, out);
            out.preTranslate(-vp.getScrollX(), -vp.getScrollY());
        }

        out.preTranslate(v.getLeft(), v.getTop());

        final Matrix m = v.getMatrix();
        if (!m.isIdentity()) {
            out.preConcat(m);
        }
    }
}
