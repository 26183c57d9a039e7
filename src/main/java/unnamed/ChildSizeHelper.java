/*
 * Answers the axis-neutral questions an OrientationHelper asks (start, end, size, padding, measure
 * mode, decorated bounds, child offset) by reading the matching horizontal or vertical value from
 * the LayoutManager held in mLayoutManager. Every method switches on the orientation field, so one
 * instance always measures along a single axis. Methods with "InOther" in their name read the
 * perpendicular axis instead. The decoration-bound methods share the inherited mTmpRect: they pass
 * it and the view to O, then read one edge of it straight away.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public final class ChildSizeHelper extends OrientationHelper {
    // 0 is horizontal, any other value vertical
    public final int orientation;

    /**
     * The orientation is stored without checking, so 1, -1 or any other nonzero value all select
     * the vertical branches.
     */
    public ChildSizeHelper(LayoutManager layoutManager, int orientation) {
        super(layoutManager);
        this.orientation = orientation;
    }

    @Override
    public final int getEnd() {
        // Returns the full width or height with padding included; getEndAfterPadding is the
        // variant that subtracts the trailing padding.
        switch(orientation) {
            case 0: {
                return ((LayoutManager) mLayoutManager).mWidth;
            }
            default: {
                return ((LayoutManager) mLayoutManager).mHeight;
            }
        }
    }

    @Override
    public final int getTransformedStartWithDecoration(View v) {
        // mTmpRect is one field reused by every call on this helper, so the needed edge is read
        // before any later call can write to it again.
        switch(orientation) {
            case 0: {
                ((LayoutManager) mLayoutManager).O((Rect) mTmpRect, v);
                return ((Rect) mTmpRect).left;
            }
            default: {
                ((LayoutManager) mLayoutManager).O((Rect) mTmpRect, v);
                return ((Rect) mTmpRect).top;
            }
        }
    }

    @Override
    public final int getMode() {
        // Gives the measure mode of this helper's own axis; getModeInOther below returns the other
        // axis's mode.
        switch(orientation) {
            case 0: {
                return ((LayoutManager) mLayoutManager).mWidthMode;
            }
            default: {
                return ((LayoutManager) mLayoutManager).mHeightMode;
            }
        }
    }

    @Override
    public final int getModeInOther() {
        switch(orientation) {
            case 0: {
                return ((LayoutManager) mLayoutManager).mHeightMode;
            }
            default: {
                return ((LayoutManager) mLayoutManager).mWidthMode;
            }
        }
    }

    @Override
    public final int getEndAfterPadding() {
        // Example: with a width of 1080 and right padding of 32, the horizontal result is 1048.
        switch(orientation) {
            case 0: {
                return ((LayoutManager) mLayoutManager).mWidth - ((LayoutManager) mLayoutManager).getPaddingRight();
            }
            default: {
                return ((LayoutManager) mLayoutManager).mHeight - ((LayoutManager) mLayoutManager).getPaddingBottom();
            }
        }
    }

    @Override
    public final int getTotalSpace() {
        // Subtracts both paddings with no clamping, e.g. 1080 - 32 - 32 = 1016; padding larger
        // than the size gives a negative result.
        switch(orientation) {
            case 0: {
                return ((LayoutManager) mLayoutManager).mWidth - ((LayoutManager) mLayoutManager).getPaddingLeft() - ((LayoutManager) mLayoutManager).getPaddingRight();
            }
            default: {
                return ((LayoutManager) mLayoutManager).mHeight - ((LayoutManager) mLayoutManager).getPaddingTop() - ((LayoutManager) mLayoutManager).getPaddingBottom();
            }
        }
    }

    @Override
    public final int getTransformedEndWithDecoration(View v) {
        switch(orientation) {
            case 0: {
                ((LayoutManager) mLayoutManager).O((Rect) mTmpRect, v);
                return ((Rect) mTmpRect).right;
            }
            default: {
                ((LayoutManager) mLayoutManager).O((Rect) mTmpRect, v);
                return ((Rect) mTmpRect).bottom;
            }
        }
    }

    @Override
    public final int getStartAfterPadding() {
        // The start of the usable area is just the leading padding, because positions are measured
        // from the LayoutManager's own origin.
        switch(orientation) {
            case 0: {
                return ((LayoutManager) mLayoutManager).getPaddingLeft();
            }
            default: {
                return ((LayoutManager) mLayoutManager).getPaddingTop();
            }
        }
    }

    @Override
    public final int getEndPadding() {
        switch(orientation) {
            case 0: {
                return ((LayoutManager) mLayoutManager).getPaddingRight();
            }
            default: {
                return ((LayoutManager) mLayoutManager).getPaddingBottom();
            }
        }
    }

    @Override
    public final int getDecoratedMeasurement(View view) {
        // Adds both margins along the axis to the decorated size, e.g. a decorated width of 200
        // with margins 8 and 12 gives 220; the cast throws ClassCastException if the view's params
        // are not LayoutParams.
        switch(orientation) {
            case 0: {
                final LayoutParams params = (LayoutParams) view.getLayoutParams();
                return LayoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
            }
            default: {
                final LayoutParams params = (LayoutParams) view.getLayoutParams();
                return LayoutManager.getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
            }
        }
    }

    @Override
    public final int getDecoratedMeasurementInOther(View view) {
        // Same sum as getDecoratedMeasurement but along the perpendicular axis, so a horizontal
        // helper returns the height plus top and bottom margins.
        switch(orientation) {
            case 0: {
                final LayoutParams params = (LayoutParams) view.getLayoutParams();
                return LayoutManager.getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
            }
            default: {
                final LayoutParams params = (LayoutParams) view.getLayoutParams();
                return LayoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
            }
        }
    }

    @Override
    public final int getDecoratedStart(View view) {
        // Moves the start outward by the leading margin, e.g. a decorated left of 50 with
        // leftMargin 10 gives 40.
        switch(orientation) {
            case 0: {
                final LayoutParams params = (LayoutParams) view.getLayoutParams();
                return LayoutManager.getDecoratedLeft(view) - params.leftMargin;
            }
            default: {
                final LayoutParams params = (LayoutParams) view.getLayoutParams();
                return LayoutManager.getDecoratedTop(view) - params.topMargin;
            }
        }
    }

    @Override
    public final int getDecoratedEnd(View view) {
        // Moves the end outward by the trailing margin, e.g. a decorated right of 250 with
        // rightMargin 12 gives 262.
        switch(orientation) {
            case 0: {
                final LayoutParams params = (LayoutParams) view.getLayoutParams();
                return LayoutManager.getDecoratedRight(view) + params.rightMargin;
            }
            default: {
                final LayoutParams params = (LayoutParams) view.getLayoutParams();
                return LayoutManager.getDecoratedBottom(view) + params.bottomMargin;
            }
        }
    }

    @Override
    public final void offsetChildren(int amount) {
        // Shifts every attached child along this axis only; the direction of a positive amount is
        // whatever offsetChildrenHorizontal or offsetChildrenVertical uses.
        switch(orientation) {
            case 0: {
                ((LayoutManager) mLayoutManager).offsetChildrenHorizontal(amount);
                break;
            }
            default: {
                ((LayoutManager) mLayoutManager).offsetChildrenVertical(amount);
                break;
            }
        }
    }
}
