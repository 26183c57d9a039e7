/*
 * A ViewGroup that places every visible child at the top-left padding corner, shifted by that
 * child's own left and top margins, so children overlap rather than tile. onMeasure sizes the
 * container to the largest child extent plus padding, and onLayout places each child at its
 * measured size. Both cast child params to CellLayoutParams, which checkLayoutParams and the
 * generate methods provide.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class GridContainer extends ViewGroup {

    @Override
    public final boolean shouldDelayChildPressedState() {
        return false;
    }


    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        int childCount = getChildCount();
        for (int i5 = 0; i5 < childCount; i5++) {
            View childAt = getChildAt(i5);
            if (childAt.getVisibility() != View.GONE) {
                ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
                CellLayoutParams gridLayoutParams = (CellLayoutParams) layoutParams;
                int paddingLeft = gridLayoutParams.leftMargin + getPaddingLeft();
                int paddingTop = gridLayoutParams.topMargin + getPaddingTop();
                // Only left and top margins are used; right and bottom margins never affect
                // position or size.
                childAt.layout(paddingLeft, paddingTop, paddingLeft + childAt.getMeasuredWidth(), paddingTop + childAt.getMeasuredHeight());
            }
        }
    }

    @Override
    public final void onMeasure(int i, int i2) {
        try {
            int i3;
            int i4;
            int childCount = getChildCount();
            // measureChildren runs first so the getMeasuredWidth and getMeasuredHeight reads below
            // are current; it skips GONE children.
            measureChildren(i, i2);
            int max = 0;
            int max2 = 0;
            int i5 = 0;
            for (int i6 = 0; i6 < childCount; i6++) {
                View childAt = getChildAt(i6);
                if (childAt.getVisibility() != View.GONE) {
                    ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
                    CellLayoutParams gridLayoutParams = (CellLayoutParams) layoutParams;
                    int measuredWidth = childAt.getMeasuredWidth() + gridLayoutParams.leftMargin;
                    int measuredHeight = childAt.getMeasuredHeight() + gridLayoutParams.topMargin;
                    // Example: a child 100 wide with leftMargin 20 and another 110 wide with
                    // leftMargin 0 give max2 = 120.
                    max2 = Math.max(max2, measuredWidth);
                    max = Math.max(max, measuredHeight);
                }
            }
            int max3 = Math.max(getPaddingLeft() + getPaddingRight() + max2, getSuggestedMinimumWidth());
            int max4 = Math.max(getPaddingTop() + getPaddingBottom() + max, getSuggestedMinimumHeight());
            // resolveSizeAndState applies the parent's MeasureSpec to the desired size, capping it
            // under AT_MOST and taking the given size under EXACTLY.
            i3 = resolveSizeAndState(max3, i, i5);
            i4 = resolveSizeAndState(max4, i2, i5 << 16);
            setMeasuredDimension(i3, i4);
        } catch (Exception e) {
        }
    }

    @Override
    public final boolean checkLayoutParams(ViewGroup.LayoutParams layoutParams) {
        return layoutParams instanceof CellLayoutParams;
    }

    @Override
    public final ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // -2 is WRAP_CONTENT for both dimensions; margins start at zero.
        CellLayoutParams gridLayoutParams = new CellLayoutParams(-2, -2, 0);
        gridLayoutParams.leftMargin = 0;
        gridLayoutParams.topMargin = 0;
        return gridLayoutParams;
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // Left and top margins are reset to zero after conversion, whatever the source params
        // held.
        CellLayoutParams gridLayoutParams = new CellLayoutParams(layoutParams);
        gridLayoutParams.leftMargin = 0;
        gridLayoutParams.topMargin = 0;
        return gridLayoutParams;
    }


    public GridContainer(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

}
