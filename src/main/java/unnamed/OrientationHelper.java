/*
 * Declares the measurements that layout code needs along one axis: start and end after padding,
 * total space, the decorated sizes and positions of children, and the measure mode on this axis
 * and the other. Each subclass answers these for a single axis of mLayoutManager, and
 * offsetChildren shifts the children by the given amount along that axis.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

/**
 * Stand-in for RecyclerView's OrientationHelper, which cannot be subclassed.
 * Layout questions about a LayoutManager's children asked along one axis, so that layout code is
 * written once for both orientations.
 */
public abstract class OrientationHelper {
    protected final LayoutManager mLayoutManager;
    // Scratch rectangle for the transformed bounds.
    final Rect mTmpRect = new Rect();

    public OrientationHelper(LayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
    }

    public abstract int getEnd();

    public abstract int getTransformedStartWithDecoration(View view);

    public abstract int getMode();

    public abstract int getModeInOther();

    public abstract int getEndAfterPadding();

    public abstract int getTotalSpace();

    public abstract int getTransformedEndWithDecoration(View view);

    public abstract int getStartAfterPadding();

    public abstract int getEndPadding();

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getDecoratedStart(View view);

    public abstract int getDecoratedEnd(View view);

    public abstract void offsetChildren(int amount);
}
