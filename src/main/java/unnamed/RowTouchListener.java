/*
 * Touch handler for Hidden's grid cells. It starts the activity's shared animation on the touched
 * view at each down event, then returns false so normal click handling still runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import g.app.gl.al.activity.Hidden;

/**
 * Touch feedback of a hidden-apps grid cell (mode 1): a press plays Hidden's bounce animation.
 * The touch is not consumed, so the grid still gets the click and the long press.
 */
public final class RowTouchListener implements View.OnTouchListener {
    public final int mode;
    public final Hidden activity;

    public RowTouchListener(int mode, Hidden activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The animation is skipped while Hidden has none loaded.
        if (event.getAction() == MotionEvent.ACTION_DOWN && activity.animation != null) {
            view.startAnimation(activity.animation);
        }
        return false;
    }
}
