/*
 * Maps the clicked tab's view id to a settings page and puts the opening step in the activity's
 * pending action, so the same step can run at once or after the password is entered.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import g.app.gl.al.R;
import g.app.gl.al.activity.GLsettings;
import g.app.gl.al.activity.HomeActivity;

/**
 * The settings tabs of the home menu panel (mode 5): each opens its GLsettings page, the home
 * screen tab the page overview, after the password check when one is set.
 */
public final class TabClickListener implements View.OnClickListener {
    public final int mode;
    public final HomeActivity activity;

    public TabClickListener(int mode, HomeActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String page;
        int id = view.getId();
        if (id == R.id.homeScreenTab) {
            // The home screen tab opens the page overview, which grows from the tab.
            activity.pendingAction = () -> activity.openPageOverview(view);
            // When authentication is needed the step stays in pendingAction and is not run here.
            if (!activity.needsAuthentication()) activity.runPendingAction();
            return;
        }
        // Any other id falls through to look_feel.
        if (id == R.id.drawerTab) page = "app_drawer";
        else if (id == R.id.dockTab) page = "dock";
        else if (id == R.id.searchTab) page = "home_gest";
        else if (id == R.id.contact_search_tab) page = "swipe";
        else page = "look_feel";
        // The intent's "which" extra names the GLsettings page to open.
        activity.pendingAction = new ActionRunnable(activity, 12, new Intent(activity, GLsettings.class).putExtra("which", page));
        if (!activity.needsAuthentication()) activity.runPendingAction();
    }
}
