/*
 * Each operation owns one inverseMatrix allocated up front, which a subclass can reuse in
 * transform instead of allocating a Matrix on each call.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

/**
 * Stand-in for material's ShapePath.PathOperation.
 * One operation of a material shape path, added to a Path under a transform. inverseMatrix is
 * scratch space for undoing that transform.
 */
public abstract class PathShape {
    public final Matrix inverseMatrix = new Matrix();

    public abstract void transform(Matrix matrix, Path path);
}
