/*
 * Adds an elliptical arc to a path that lives in a transformed space. transform maps the path back
 * with the inverse of the given matrix, kept in the inherited inverseMatrix. It then appends the
 * arc inside the stored oval bounds and maps the path forward again, so the arc ends up in the
 * same space as the rest of the path.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class ArcSegment extends PathShape {
    /**
     * One rectangle shared by all instances, refilled just before each arcTo call.
     */
    public static final RectF tempBounds = new RectF();
    public final float bottom;
    public final float left;
    public final float right;
    /**
     * Start and sweep in degrees, as Path.arcTo takes them; unlike the bounds, they can change
     * after construction.
     */
    public float startAngle;
    public float sweepAngle;
    public final float top;

    public ArcSegment(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final void transform(Matrix matrix, Path path) {
        Matrix inverse = this.inverseMatrix;
        matrix.invert(inverse);
        path.transform(inverse);
        float left = this.left;
        float top = this.top;
        float right = this.right;
        float bottom = this.bottom;
        RectF tempBounds = ArcSegment.tempBounds;
        tempBounds.set(left, top, right, bottom);
        // forceMoveTo is false, so the arc is joined to the path's current point by a line instead
        // of starting a new contour.
        path.arcTo(tempBounds, this.startAngle, this.sweepAngle, false);
        path.transform(matrix);
    }
}
