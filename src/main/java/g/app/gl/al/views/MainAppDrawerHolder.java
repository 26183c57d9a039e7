/*
 * A drawer container that decides for each gesture whether a downward drag goes to a ScrollHelper
 * or to its children. On ACTION_DOWN, dispatchTouchEvent sets consumingTouch from the header views
 * and the grid's scroll position, copies the down event and feeds it to the helper.
 * onInterceptTouchEvent and onTouchEvent then measure the drag. A downward move within the
 * horizontal slop sets swipeDirect and steals the gesture; a sideways move sets consumingTouch and
 * leaves it to the children. setSwipeActionForDrawer must be called before any touch.
 */
package g.app.gl.al.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import g.app.gl.al.R;
import g.app.gl.al.drawer.DrawerGrid;

import unnamed.ScrollHelper;

public final class MainAppDrawerHolder extends RelativeLayout {

    public MotionEvent downEvent;
    public DrawerGrid drawerGrid;
    public ScrollHelper swipeAction;
    public View topView, bottomView;
    public boolean swipeDirect = true;
    public boolean consumingTouch, checkTopView = true, checkBottomView = true;
    /**
     * 5 dp horizontally and 2 dp vertically, converted to pixels for the current display.
     */
    public final float horizontalSlop = TypedValue.applyDimension(1, 5, getResources().getDisplayMetrics());
    public final float verticalSlop = TypedValue.applyDimension(1, 2, getResources().getDisplayMetrics());

    // constructors

    public MainAppDrawerHolder(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet, 0);
    }

    // methods

    @Override
    public boolean dispatchTouchEvent(MotionEvent paramMotionEvent) {
        if(paramMotionEvent == null) return false;
        if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // When the helper cannot take a touch, none of the per-gesture state is reset, and
            // onInterceptTouchEvent claims the down so the children never see it.
            if(swipeAction.canHandleTouch()) {
                swipeDirect = false;
                consumingTouch = false;
                // consumingTouch true leaves the whole gesture to the children. The order matters:
                // a visible or unchecked top view wins, then a disabled bottom check allows the
                // swipe, then a visible bottom view wins. Only after that does the grid decide,
                // consuming while it can still scroll up.
                if (!checkTopView || topView.getVisibility() == VISIBLE)
                    consumingTouch = true;
                else if (!checkBottomView)
                    consumingTouch = false;
                else if (bottomView.getVisibility() == VISIBLE)
                    consumingTouch = true;
                else
                    consumingTouch = drawerGrid.canScrollVertically(-1);

                // A copy is kept because the framework reuses event objects; it is the origin for
                // the distance checks.
                downEvent = MotionEvent.obtain(paramMotionEvent);
                this.swipeAction.handleTouch(paramMotionEvent);
            }
        }
        // Children are always dispatched to; interception, not this method, is what takes the
        // gesture from them.
        return super.dispatchTouchEvent(paramMotionEvent);
    }

    public ScrollHelper getSwipeActionForDrawer() {
        return this.swipeAction;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent) {
        if(paramMotionEvent != null) {
            if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN && !this.swipeAction.canHandleTouch()) {
                return true;
            }
            if (consumingTouch) {
                return false;
            }
            // The event goes through onTouchEvent even while the children still own the gesture,
            // so direction detection runs during intercepting.
            onTouchEvent(paramMotionEvent);
            return swipeDirect || super.onInterceptTouchEvent(paramMotionEvent);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        if(paramMotionEvent == null) return false;
        // Once the children own the gesture, the rest of it is not passed to the helper.
        if(consumingTouch) return true;
        int action = paramMotionEvent.getAction();

        // Handle touch event
        if(swipeDirect) {
            this.swipeAction.handleTouch(paramMotionEvent);
            return true;
        } else if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // An up or cancel before any direction was decided still reaches the helper, so it can
            // finish what the down started.
            this.swipeAction.handleTouch(paramMotionEvent);
        } else if(action == MotionEvent.ACTION_MOVE){
            // Only a downward drag counts as a vertical swipe
            float f1 = paramMotionEvent.getRawY() - this.downEvent.getRawY();
            float f2 = Math.abs(paramMotionEvent.getRawX() - this.downEvent.getRawX());
            // f1 is signed, so an upward drag never passes this test. At density 2 (4 px and 10
            // px): dy +6 and dx 3 starts the swipe; dy -30 and dx 3 stays undecided; dy -30 and dx
            // 12 goes to the children.
            if (f1 > this.verticalSlop) {
                if (f2 <= this.horizontalSlop) {
                    this.swipeDirect = true;
                } else {
                    consumingTouch = true;
                    this.swipeDirect = false;
                }
                return true;
            } else if (f2 > this.horizontalSlop) {
                consumingTouch = true;
                this.swipeDirect = false;
            }
        }

        return true;

    }

    /**
     * Besides storing the helper, this caches the grid and header views, so it must run after they
     * are inflated into this layout. dispatchTouchEvent uses all four on the first down.
     */
    public void setSwipeActionForDrawer(ScrollHelper swipeAction) {
        this.swipeAction = swipeAction;
        drawerGrid = findViewById(R.id.drawer_grid);
        bottomView = findViewById(R.id.header);
        topView = findViewById(R.id.header2);
    }
}
