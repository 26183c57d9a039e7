/*
 * A dock container that lets a mostly vertical drag go to a ScrollHelper (the drawer swipe) while
 * leaving taps and horizontal drags to its children. On ACTION_DOWN it copies the event as the
 * origin and feeds it to the helper. Later events run through onTouchEvent, which measures
 * distance from that origin to decide the direction. swipeDirect then makes the intercept steal
 * the gesture, or touchAllowed turns tracking off until the next down. swipeAction must be
 * assigned before the first touch while dragToOpenDrawer is on.
 */
package g.app.gl.al.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import unnamed.ScrollHelper;

public final class DockHost extends LinearLayout {
    public ScrollHelper swipeAction;
    // Gesture detection
    public MotionEvent downEvent;
    public boolean swipeDirect = true;
    public boolean touchAllowed = true;
    /**
     * Unit 1 is dp, so this is 5 dp in pixels; at density 2 it is 10 px, and the vertical slop
     * below is 4 px.
     */
    public final float horizontalSlop = TypedValue.applyDimension(1, 5, getResources().getDisplayMetrics());
    public final float verticalSlop = TypedValue.applyDimension(1, 2, getResources().getDisplayMetrics());
    public boolean dragToOpenDrawer = true;

    // constructors

    public DockHost(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    // methods

    public ScrollHelper getSwipeActionForDrawer() {
        return this.swipeAction;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent) {
        if(paramMotionEvent != null && dragToOpenDrawer) {
            if(paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // The copy is needed because the framework reuses event objects; it stays the
                // origin for every distance in this gesture.
                downEvent = MotionEvent.obtain(paramMotionEvent);
                swipeDirect = false;
                touchAllowed = true;
                this.swipeAction.handleTouch(paramMotionEvent);
                // Returning false lets the children still receive the down, so taps on dock items
                // keep working.
                return false;
            } else if(touchAllowed) {
                onTouchEvent(paramMotionEvent);
                // Once the direction is vertical, returning true takes the rest of the gesture
                // from the children.
                return swipeDirect || super.onInterceptTouchEvent(paramMotionEvent);
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        if(paramMotionEvent == null || !dragToOpenDrawer || !touchAllowed) return false;

        // Handle touch event
        if(swipeDirect) {
            this.swipeAction.handleTouch(paramMotionEvent);
            return true;
        } else if(paramMotionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            // At density 2: dy 6 and dx 3 starts the swipe; dy 6 and dx 12, or dy 1 and dx 12,
            // abandons it; dy 1 and dx 3 stays undecided.
            float f1 = Math.abs(paramMotionEvent.getRawY() - this.downEvent.getRawY());
            float f2 = Math.abs(paramMotionEvent.getRawX() - this.downEvent.getRawX());
            if (f1 > this.verticalSlop) {
                if (f2 <= this.horizontalSlop) {
                    touchAllowed = true;
                    this.swipeDirect = true;
                } else {
                    touchAllowed = false;
                    this.swipeDirect = false;
                }
                return true;
            } else if (f2 > this.horizontalSlop) {
                touchAllowed = false;
                this.swipeDirect = false;
            }
        }

        return true;
    }

    public void setDragToOpenDrawer(boolean dragToOpenDrawer) {
        this.dragToOpenDrawer = dragToOpenDrawer;
    }
}
