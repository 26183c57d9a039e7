/*
 * Callbacks a SwipeGestureDetector makes on its listener; onSwipeUp only gets one-finger upward
 * strokes while swipeToOpenDrawer is on.
 */
package unnamed;

import android.view.MotionEvent;

/** What a SwipeGestureDetector reports: taps, a swipe up, and other swipes by direction. */
public interface SwipeListener {
    void onDoubleTap();

    void onSwipeUp();

    /** dir is swipeleft, swiperight, swipeup or swipedown, with a 2 added for two fingers. */
    void onSwipe(String dir);

    void onSingleTapConfirmed(MotionEvent event);
}
