/*
 * Supplies what the orientation helpers read from a RecyclerView layout manager. The last-measured
 * size and modes sit in public fields, padding and child offsetting come from abstract methods,
 * and the decorated child geometry is computed from each child's LayoutParams.decorInsets. Every
 * decorated helper casts the child's params to LayoutParams, so every child must carry that type.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * Stand-in for RecyclerView.LayoutManager, whose measure state is not public.
 * What OrientationHelper reads from a RecyclerView layout manager: the size and measure-spec modes
 * of its last measure, its padding, and its children (whose params are LayoutParams) with their
 * decorations.
 */
public abstract class LayoutManager {
    /**
     * The width and height from the last measure, with the MeasureSpec modes of the matching
     * specs; nothing in this class updates them.
     */
    public int mWidth;
    public int mHeight;
    public int mWidthMode;
    public int mHeightMode;

    public abstract int getPaddingLeft();

    public abstract int getPaddingTop();

    public abstract int getPaddingRight();

    public abstract int getPaddingBottom();

    public abstract void offsetChildrenHorizontal(int dx);

    public abstract void offsetChildrenVertical(int dy);

    /**
     * Puts in out the child's bounds with its decorations, after the child's own transform
     * (RecyclerView's getTransformedBoundingBox).
     */
    public void O(Rect out, View child) {
        // Example: a 100x50 child with insets of 4 left and right and 2 top and bottom starts as
        // the box (-4, -2, 104, 52) in the child's own coordinates.
        Rect insets = ((LayoutParams) child.getLayoutParams()).decorInsets;
        out.set(-insets.left, -insets.top, child.getWidth() + insets.right, child.getHeight() + insets.bottom);
        Matrix matrix = child.getMatrix();
        if (!matrix.isIdentity()) {
            RectF mapped = new RectF(out);
            matrix.mapRect(mapped);
            // floor on the top-left corner and ceil on the bottom-right round outward, so the
            // integer box always covers the mapped one.
            out.set((int) Math.floor(mapped.left), (int) Math.floor(mapped.top), (int) Math.ceil(mapped.right), (int) Math.ceil(mapped.bottom));
        }
        // The offset comes after the mapping, because the matrix works in the child's own
        // coordinates and not the parent's.
        out.offset(child.getLeft(), child.getTop());
    }

    /**
     * Example: a measured width of 100 with left and right insets of 8 gives 116; the other
     * helpers move each edge outward by its inset in the same way.
     */
    public static int getDecoratedMeasuredWidth(View child) {
        Rect insets = ((LayoutParams) child.getLayoutParams()).decorInsets;
        return child.getMeasuredWidth() + insets.left + insets.right;
    }

    public static int getDecoratedMeasuredHeight(View child) {
        Rect insets = ((LayoutParams) child.getLayoutParams()).decorInsets;
        return child.getMeasuredHeight() + insets.top + insets.bottom;
    }

    public static int getDecoratedLeft(View child) {
        return child.getLeft() - ((LayoutParams) child.getLayoutParams()).decorInsets.left;
    }

    public static int getDecoratedTop(View child) {
        return child.getTop() - ((LayoutParams) child.getLayoutParams()).decorInsets.top;
    }

    public static int getDecoratedRight(View child) {
        return child.getRight() + ((LayoutParams) child.getLayoutParams()).decorInsets.right;
    }

    public static int getDecoratedBottom(View child) {
        return child.getBottom() + ((LayoutParams) child.getLayoutParams()).decorInsets.bottom;
    }
}
