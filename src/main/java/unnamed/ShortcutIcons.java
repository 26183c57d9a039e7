/*
 * Loads a pinned shortcut's icon drawable through LauncherApps.
 */
package unnamed;

import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Drawable;

/** The icon of a pinned shortcut. */
public final class ShortcutIcons {
    private ShortcutIcons() {
    }

    /** The shortcut's icon at the screen's density; null when the shortcut has none. */
    public static Drawable loadIcon(LauncherApps launcherApps, ShortcutInfo shortcutInfo) {
        // A density of 0 requests the device's own screen density.
        return launcherApps.getShortcutIconDrawable(shortcutInfo, 0);
    }
}
