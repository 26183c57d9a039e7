/*
 * Runs one of two end-of-start UI steps on its HomeActivity and does nothing once the activity is
 * finishing. Mode 0 starts animating the loading view out through Prefs.homeCallbacks and records
 * this task on the activity, so that finish() can later clear the view. Any other mode sets the
 * contact search tab's visibility from the READ_CONTACTS permission.
 */
package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import g.app.gl.al.R;
import g.app.gl.al.activity.HomeActivity;

/**
 * UI steps at the end of the home's start: mode 0 takes the loading view away once the home is
 * built; mode 2 shows the contact search tab when contacts may be read.
 */
public final class HomeUiTask implements Runnable {
    public final HomeActivity activity;
    public final int mode;

    public HomeUiTask(HomeActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Both branches touch the activity's views, so a finishing activity is left alone.
        if (activity.isFinishing()) return;
        if (mode == 0) {
            if (activity.loadingView != null && Prefs.homeCallbacks != null) {
                // This task is stored before the animation starts, so it can be reached from the
                // activity while the view is leaving and finish() can then drop the view.
                activity.loadingController = this;
                Prefs.homeCallbacks.animateOut(activity.loadingView, activity.loadingView);
            }
        } else {
            // Every mode other than 0 lands here. Without the permission the tab is GONE, so it
            // takes no space.
            boolean allowed = activity.checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
            activity.findViewById(R.id.contact_search_tab).setVisibility(allowed ? View.VISIBLE : View.GONE);
        }
    }

    /** The loading view is on its way out. */
    public void finish() {
        activity.loadingView = null;
    }
}
