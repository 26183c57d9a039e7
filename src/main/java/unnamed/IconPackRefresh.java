/*
 * Runs on the main thread after IconPackTask has stored a setting. It refreshes one of IconPack's
 * views from preferences, then deletes the cached app list file and sets HomeActivity.needsReload.
 */
package unnamed;

import g.app.gl.al.activity.HomeActivity;
import g.app.gl.al.activity.IconPack;

import java.io.File;

/**
 * Shows on IconPack, on the main thread, what IconPackTask has just stored: mode 0 the icon size
 * factor, mode 1 the icon pack's label. The cached app list keeps the icons of the old pack and
 * size, so it is dropped: the launcher loads its apps anew when the home shows again.
 */
public final class IconPackRefresh implements Runnable {
    public final IconPack iconPack;
    public final int mode;

    public IconPackRefresh(IconPack iconPack, int mode) {
        this.iconPack = iconPack;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 0) {
            String[] factors = iconPack.getResources().getStringArray(2130903055);
            // The stored factor, or 1 when none is stored, is used directly as an index, so it
            // must lie inside the string array.
            iconPack.factorView.setText(factors[Prefs.get().getInt("ICONPACKICONFACTOR", 1)]);
        } else {
            iconPack.packageLabelView.setText(Prefs.get().getString("ICONPACKPACKAGELABEL", iconPack.getString(2131951876)));
        }
        // Both steps together make the next home start rebuild its app list rather than read the
        // cached one.
        new File(AppFiles.appsListFile).delete();
        HomeActivity.needsReload = true;
    }
}
