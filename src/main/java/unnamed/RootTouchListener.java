/*
 * Root touch handler for HomeActivity. A down touch while the menu panel is showing hides the
 * panel and is consumed; every other event passes through. mode is stored but not checked.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import g.app.gl.al.activity.HomeActivity;

/** Touches no home view took (mode 2): a press outside closes the open menu panel. */
public final class RootTouchListener implements View.OnTouchListener {
    public final int mode;
    public final HomeActivity activity;

    public RootTouchListener(int mode, HomeActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The null check covers the time before the panel controller exists.
        if (event.getAction() == MotionEvent.ACTION_DOWN && activity.panelController != null && activity.panelController.isShowing()) {
            activity.panelController.hide();
            return true;
        }
        return false;
    }
}
