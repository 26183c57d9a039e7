/*
 * Drives a drag-and-settle slide of one view along Y. handleTouch records the down point, moveTo
 * clamps and places the view on each move, and on release settle picks a stop that
 * scrollToPosition animates to. currentY mirrors the view's Y, and settleAnimator is non-null only
 * while animating. positionIndex records the last chosen stop. positions must hold at least one
 * value; index 0 counts as closed.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import g.app.gl.al.activity.HomeActivity;

/**
 * Slides a view (the app drawer) up and down between stop positions. A drag moves it with the
 * finger; on release it settles at the stop on the released side of triggerY, or at the stop a
 * fast fling points to. flingListener follows the slide (onSlideOffset with the distance from
 * the first stop) and learns where it settled (updateBarVisibility).
 */
public final class ScrollHelper {
    public final View target;
    /**
     * Stops in pixels. This defaults to a single stop at 0 until the owner assigns real values.
     */
    public float[] positions = {0f};
    public int positionIndex;
    /**
     * currentY is the view's present Y and startY is where it was at the down event. triggerY
     * splits release positions between stops when there is no fast fling.
     */
    public float currentY, startY, triggerY;
    public HomeCallbacks flingListener;
    public float downRawY;
    public VelocityTracker velocityTracker;
    public ValueAnimator settleAnimator;

    public ScrollHelper(View target) {
        this.target = target;
    }

    /** False while settling, so a new touch does not fight the animation. */
    public boolean canHandleTouch() {
        return settleAnimator == null;
    }

    public void handleTouch(MotionEvent event) {
        // Touches during settling are dropped entirely, including a new down, so no drag state
        // starts mid-animation.
        if (!canHandleTouch()) return;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawY = event.getRawY();
                startY = currentY;
                // Recycles any tracker left from an earlier gesture that never got UP or CANCEL.
                if (velocityTracker != null) velocityTracker.recycle();
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (velocityTracker != null) velocityTracker.addMovement(event);
                // Clamps to the span between the first and last stops, whatever their order. For
                // example, stops 0 and 800 with startY 800, down at raw 500 and a move to raw 200
                // give 800 + 200 - 500 = 500.
                float top = Math.min(positions[0], positions[positions.length - 1]);
                float bottom = Math.max(positions[0], positions[positions.length - 1]);
                moveTo(Math.max(top, Math.min(bottom, startY + event.getRawY() - downRawY)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float velocity = 0;
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                    // Units of 1000 give pixels per second, the scale settle's 1000 threshold
                    // expects.
                    velocityTracker.computeCurrentVelocity(1000);
                    velocity = velocityTracker.getYVelocity();
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                // Without a tracker, velocity stays 0, so triggerY decides.
                settle(velocity);
                break;
        }
    }

    public void moveTo(float y) {
        // Only the first move away from stop 0 updates bar visibility; later moves report just the
        // offset.
        if (currentY == positions[0] && y != currentY && flingListener != null) flingListener.updateBarVisibility(positions[0] - y);
        currentY = y;
        target.setY(y);
        // The offset is positive when the view is above stop 0. For example, stop 800 and y 500
        // report 300.
        if (flingListener != null) flingListener.onSlideOffset(positions[0] - y);
    }

    /** A fling faster than 1000 px/s picks the stop it points to; otherwise triggerY decides. */
    public void settle(float velocity) {
        // The loop keeps the last qualifying index, so with several stops on the chosen side, the
        // highest index wins. With none, it stays 0.
        int index = 0;
        for (int i = 1; i < positions.length; i++) {
            // A stop above stop 0 qualifies on upward intent: fast negative velocity, or currentY
            // above triggerY. For example, stops {800, 0}, triggerY 400 and a slow release at 300
            // give true == true, so index 1.
            boolean pastTrigger = Math.abs(velocity) > 1000
                    ? (positions[i] < positions[0]) == (velocity < 0)
                    : (positions[i] < positions[0]) == (currentY < triggerY);
            if (pastTrigger) index = i;
        }
        scrollToPosition(index);
    }

    public void scrollToPosition(int index) {
        positionIndex = index;
        final float end = positions[index];
        // When the view is already at the stop, no animator is made, so settling completes at once
        // and touches stay accepted.
        if (currentY == end) {
            onSettled();
            return;
        }
        // Assigning the field closes canHandleTouch until the end listener clears it.
        settleAnimator = ValueAnimator.ofFloat(currentY, end);
        settleAnimator.setDuration(200);
        settleAnimator.addUpdateListener(animation -> moveTo((Float) animation.getAnimatedValue()));
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared first so touches are accepted again. onAnimationEnd also runs after a
                // cancel, so moveTo(end) still places the view exactly on the stop.
                settleAnimator = null;
                moveTo(end);
                onSettled();
            }
        });
        settleAnimator.start();
    }

    public void onSettled() {
        // Static flag shared across the app: any stop other than index 0 counts as open.
        HomeActivity.isDrawerOpen = positionIndex != 0;
        if (flingListener != null) flingListener.updateBarVisibility(positions[0] - currentY);
    }
}
