/*
 * Wraps a GestureDetector that reports taps, while this class measures each stroke from down to up
 * in raw screen coordinates to name swipes. onTouchEvent must get every event of a gesture, since
 * the down event resets the start point and finger count that the up event reads.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns the touches of a home view into taps, double taps and swipes. A swipe is a stroke longer
 * than 50dp, named by its main direction; a stroke made with two fingers gets a 2 added
 * ("swipeleft2"). A swipe up goes to onSwipeUp when swipeToOpenDrawer is on.
 */
public final class SwipeGestureDetector extends GestureDetector.SimpleOnGestureListener {
    public final SwipeListener listener;
    public final GestureDetector detector;
    public final float minDistance;
    public boolean swipeToOpenDrawer;
    /** Strokes starting this close to the top belong to the status bar. */
    public int statusBarHeight;
    /** A swipe up must be this many times minDistance long (1 when 0 or less). */
    public int swipeUpFactor;
    public float downX, downY;
    public int pointers;

    public SwipeGestureDetector(Context context, SwipeListener listener) {
        this.listener = listener;
        this.detector = new GestureDetector(context, this);
        this.detector.setOnDoubleTapListener(this);
        // 50dp in pixels: on a screen of density 3 minDistance is 150.
        this.minDistance = 50 * context.getResources().getDisplayMetrics().density;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are measured on the screen, so a view that moves during the
                // stroke does not change dx and dy.
                downX = event.getRawX();
                downY = event.getRawY();
                pointers = 1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Keeps the highest finger count seen, so lifting one of two fingers before the
                // end still counts as a two-finger stroke.
                pointers = Math.max(pointers, event.getPointerCount());
                break;
            case MotionEvent.ACTION_UP:
                // Strokes that began above statusBarHeight are dropped; with statusBarHeight 0
                // every stroke starting on screen is measured.
                if (downY >= statusBarHeight) onStroke(event.getRawX() - downX, event.getRawY() - downY);
                break;
        }
        // Every event also goes to the detector, and its result is returned.
        return detector.onTouchEvent(event);
    }

    public void onStroke(float dx, float dy) {
        String dir;
        // The larger axis decides the direction; a tie counts as vertical.
        if (Math.abs(dx) > Math.abs(dy)) {
            if (Math.abs(dx) < minDistance) return;
            dir = dx < 0 ? "swipeleft" : "swiperight";
        } else {
            if (dy < 0 && pointers < 2 && swipeToOpenDrawer) {
                // A one-finger upward stroke with swipeToOpenDrawer on never becomes swipeup: it
                // reaches onSwipeUp when at least minDistance times swipeUpFactor long, so 150
                // times 2 needs 300 pixels, and is dropped otherwise.
                if (-dy >= minDistance * Math.max(1, swipeUpFactor)) listener.onSwipeUp();
                return;
            }
            if (Math.abs(dy) < minDistance) return;
            dir = dy < 0 ? "swipeup" : "swipedown";
        }
        // dx -200 and dy 30 with two fingers and minDistance 150 gives swipeleft2.
        listener.onSwipe(pointers > 1 ? dir + "2" : dir);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true claims the down event, so the detector keeps receiving the gesture and
        // can report taps and double taps.
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        listener.onDoubleTap();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        listener.onSingleTapConfirmed(e);
        return true;
    }
}
