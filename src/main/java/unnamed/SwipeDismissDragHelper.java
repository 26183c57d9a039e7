/*
 * Drives horizontal swipe-to-dismiss for a view as a ViewDragHelper callback. Capture records the
 * pointer and starting left edge; clamping, alpha fading and the release decision are all measured
 * from that start. Release chooses dismiss or return by fling direction or by distance, settles
 * the view there and posts a TaskRunnable to continue or finish. Vertical movement is locked.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class SwipeDismissDragHelper extends ViewDragHelper.Callback {
    /**
     * -1 means no pointer holds the view, letting tryCaptureView accept any pointer.
     */
    public int activePointerId = -1;
    public int startLeft;
    public final SwipeBehavior behavior;

    public SwipeDismissDragHelper(SwipeBehavior swipeDismissBehavior) {
        this.behavior = swipeDismissBehavior;
    }

    @Override
    public final int clampViewPositionHorizontal(View v, int left, int dx) {
        boolean isRtl = v.getLayoutDirection() == 1;
        int swipeDirection = behavior.swipeDirection;
        int min;
        int max;
        // Direction 0 allows moving toward the end side (right in LTR, left in RTL), 1 the
        // opposite side, and any other value both. Example: LTR, direction 0, startLeft 0, width
        // 300: left -50 clamps to 0 and 400 to 300.
        if (swipeDirection == 0) {
            if (isRtl) {
                min = startLeft - v.getWidth();
                max = startLeft;
            } else {
                min = startLeft;
                max = v.getWidth() + startLeft;
            }
        } else if (swipeDirection == 1) {
            if (isRtl) {
                min = startLeft;
                max = v.getWidth() + startLeft;
            } else {
                min = startLeft - v.getWidth();
                max = startLeft;
            }
        } else {
            min = startLeft - v.getWidth();
            max = v.getWidth() + startLeft;
        }
        return Math.min(Math.max(min, left), max);
    }

    @Override
    public final int clampViewPositionVertical(View v, int top, int dy) {
        // Returns the current top, so the view never moves vertically.
        return v.getTop();
    }

    @Override
    public final int getViewHorizontalDragRange(View child) {
        return child.getWidth();
    }

    @Override
    public final void onViewCaptured(View capturedChild, int activePointerId) {
        this.activePointerId = activePointerId;
        startLeft = capturedChild.getLeft();
        ViewParent parent = capturedChild.getParent();
        if (parent != null) {
            // The flag is true only while the parent request runs and is reset right after it.
            behavior.requestingDisallowInterceptTouchEvent = true;
            parent.requestDisallowInterceptTouchEvent(true);
            behavior.requestingDisallowInterceptTouchEvent = false;
        }
    }

    @Override
    public final void onViewDragStateChanged(int state) {
    }

    @Override
    public final void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
        // Alpha is 1 up to the start distance, 0 past the end distance and linear between.
        // Example: width 200, fractions 0.1 and 0.6 give 20 and 120; distance 70 gives 1 - 50/100
        // = 0.5.
        float startAlphaSwipeDistance = ((float) child.getWidth()) * behavior.alphaStartSwipeDistance;
        float endAlphaSwipeDistance = ((float) child.getWidth()) * behavior.alphaEndSwipeDistance;
        float distance = (float) Math.abs(left - startLeft);
        float min;
        if (distance <= startAlphaSwipeDistance) {
            child.setAlpha(1.0f);
        } else if (distance >= endAlphaSwipeDistance) {
            child.setAlpha(0.0f);
        } else {
            min = Math.min(Math.max(0.0f, 1.0f - ((distance - startAlphaSwipeDistance) / (endAlphaSwipeDistance - startAlphaSwipeDistance))), 1.0f);
            child.setAlpha(min);
        }
    }

    @Override
    public final void onViewReleased(View child, float xvel, float yvel) {
        activePointerId = -1;
        int childWidth = child.getWidth();
        boolean dismiss;
        // A fling decides by direction alone; direction 2 dismisses any fling, and an unknown
        // direction never does.
        if (xvel != 0.0f) {
            boolean isRtl = child.getLayoutDirection() == 1;
            int swipeDirection = behavior.swipeDirection;
            if (swipeDirection == 2) {
                dismiss = true;
            } else if (swipeDirection == 0) {
                dismiss = isRtl ? xvel < 0.0f : xvel > 0.0f;
            } else if (swipeDirection == 1) {
                dismiss = isRtl ? xvel > 0.0f : xvel < 0.0f;
            } else {
                dismiss = false;
            }
        } else {
            int distance = child.getLeft() - startLeft;
            // Without velocity, at least half the width must be covered, rounded: width 301 gives
            // 151.
            int threshold = Math.round(((float) child.getWidth()) * 0.5f);
            dismiss = Math.abs(distance) >= threshold;
        }
        int targetLeft;
        if (!dismiss) {
            targetLeft = startLeft;
        } else if (xvel < 0.0f || child.getLeft() < startLeft) {
            targetLeft = startLeft - childWidth;
        } else {
            targetLeft = startLeft + childWidth;
        }
        // The runnable is posted when the settle reports more movement to run, or to finish a dismiss.
        if (behavior.viewDragHelper.settleCapturedViewAt(targetLeft, child.getTop()) || dismiss) {
            child.postOnAnimation(new TaskRunnable(behavior, child, dismiss));
        }
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        // Refuses a second pointer while one already holds the view, and defers to the behavior
        // for whether this view may be swiped.
        int i = activePointerId;
        return (i == -1 || i == pointerId) && behavior.canSwipeDismissView(child);
    }
}
