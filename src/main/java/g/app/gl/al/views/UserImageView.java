/*
 * An image view that feeds its own touches into a SwipeGestureDetector and maps the results to
 * HomeActivity actions under "swipe_on_home_menu". A swipe up calls onSwipeAction, and any left or
 * right swipe becomes "change_user"; taps and double taps do nothing. The listener must be a
 * HomeActivity, because both callbacks cast it.
 */
package g.app.gl.al.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import g.app.gl.al.activity.HomeActivity;

import java.util.Objects;

import unnamed.DialogListener;
import unnamed.SwipeGestureDetector;
import unnamed.SwipeListener;

public final class UserImageView extends ImageView implements SwipeListener {
    public DialogListener listener;
    public final SwipeGestureDetector swipeGestures = new SwipeGestureDetector(Objects.requireNonNull(getContext()), this);

    // constructors

    public UserImageView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet, 0);
    }

    // methods

    @Override
    public void onDoubleTap() { }

    @Override
    public void onSwipeUp() {
        DialogListener dialogListener = this.listener;
        ((HomeActivity)dialogListener).onSwipeAction("swipe_on_home_menu");
    }

    @Override
    public void onSwipe(String paramString) {
        // Only the four left and right variants switch user; any other direction string is
        // ignored.
        if(paramString.equals("swipeleft") || paramString.equals("swipeleft2") || paramString.equals("swiperight") || paramString.equals("swiperight2")) {
            DialogListener dialogListener = this.listener;
            ((HomeActivity)dialogListener).handleSwipe("swipe_on_home_menu", "change_user");
        }
    }

    public DialogListener getListener() {
        return this.listener;
    }

    @Override
    public void onSingleTapConfirmed(MotionEvent paramMotionEvent) { }

    @Override
    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        if(paramMotionEvent == null) return false;
        SwipeGestureDetector swipeGestureDetector = this.swipeGestures;
        swipeGestureDetector.onTouchEvent(paramMotionEvent);
        // Returning true for every event keeps this view as the target for the whole gesture, so
        // the detector sees every move up to the up.
        return true;
    }

    public void setListener(DialogListener paramDialogListener) {
        this.listener = paramDialogListener;
    }

    public void setSwipeUpForAppsFactor(int paramInt) {
        SwipeGestureDetector swipeGestureDetector = this.swipeGestures;
        // The value goes to the detector unchanged; how it scales a swipe up is decided there.
        swipeGestureDetector.swipeUpFactor = paramInt;
    }
}
