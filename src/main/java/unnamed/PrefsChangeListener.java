/*
 * Runs the HomeActivity method that reapplies a setting when that setting's key changes. Keys not
 * listed are ignored, and several keys can share one method.
 */
package unnamed;

import android.content.SharedPreferences;

import g.app.gl.al.activity.HomeActivity;

/**
 * Applies a setting changed elsewhere (the settings screens) to the running home screen, once
 * its views are built.
 */
public final class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final HomeActivity activity;

    public PrefsChangeListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Newer Android delivers a null key when the preferences are cleared, and it names no
        // setting. A null panelController means the views aren't built yet, and a finishing
        // activity needs no update.
        if (key == null || activity.panelController == null || activity.isFinishing()) return;
        switch (key) {
            case "HOMEANIM":
                activity.setupAnimations();
                break;
            case "KEEPDRAWERBK":
            // Both drawer keys share one reapply step.
            case "FASTSCROLLVERTICAL":
                activity.applyDrawerSettings();
                break;
            case "FOLDERCLOSEONCHANGE":
                activity.setupFolderStyle();
                break;
            case "UNREADBADGETEXTCLR":
                activity.setupBadges();
                break;
            case "DOCKLABEL":
                activity.setupLabels();
                break;
            case "DRAWERCLR":
            case "BACKALPHAWALL":
                // The drawer colour and the wallpaper alpha both restyle the drawer together.
                activity.applyDrawerStyle();
                break;
            case "DOCK":
                activity.updateDockVisibility();
                break;
            case "HOMEGESWIDTH":
            // The width and the colour of the gesture region both re-run the same setup.
            case "HOMEGESCOLOUR":
                activity.onGestureRegionChanged();
                break;
        }
    }
}
