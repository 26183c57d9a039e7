/*
 * Passes each swipe setting to SwipeDismissBehavior and then copies it into a public field, so
 * other code can read values the library keeps private.
 */
package unnamed;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.behavior.SwipeDismissBehavior;

/**
 * A SwipeDismissBehavior whose swipe settings are readable: the setters record them here, with the
 * same defaults and clamping. viewDragHelper is the helper driven with a SwipeDismissDragHelper, and
 * requestingDisallowInterceptTouchEvent is true while that callback asks the parent not to
 * intercept.
 */
public class SwipeBehavior extends SwipeDismissBehavior<View> {
    public int swipeDirection = SWIPE_DIRECTION_ANY;
    public float alphaStartSwipeDistance = 0f;
    public float alphaEndSwipeDistance = 0.5f;
    /**
     * Null until assigned from outside; nothing in this class sets it.
     */
    public ViewDragHelper viewDragHelper;
    public boolean requestingDisallowInterceptTouchEvent;

    @Override
    public void setSwipeDirection(int direction) {
        super.setSwipeDirection(direction);
        // Stored as given, with no check of the value.
        swipeDirection = direction;
    }

    @Override
    public void setStartAlphaSwipeDistance(float fraction) {
        super.setStartAlphaSwipeDistance(fraction);
        // Clamped to the range 0 to 1: 1.4 is stored as 1 and -0.2 as 0.
        alphaStartSwipeDistance = Math.min(Math.max(0f, fraction), 1f);
    }

    @Override
    public void setEndAlphaSwipeDistance(float fraction) {
        super.setEndAlphaSwipeDistance(fraction);
        alphaEndSwipeDistance = Math.min(Math.max(0f, fraction), 1f);
    }
}
