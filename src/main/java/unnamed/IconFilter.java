/*
 * Holds a context and a kind. matches uses neither of them and reads only two preference flags.
 */
package unnamed;

import android.content.Context;

/**
 * Kind 3 decides whether an app's icon shows its notification badge: unread counts are on
 * (UNREADCOUNT) and not turned off for the app (UNREADCOUNT_<package>). It also carries the
 * context of an emoji metadata load (LaunchTask kind 2).
 */
public final class IconFilter {
    public final Context context;
    public final int kind;

    public IconFilter(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public boolean matches(AppInfo app) {
        // The global switch defaults to off and the per-package one to on. So once unread counts
        // are enabled, every app matches until its own key is set to false.
        return Prefs.get().getBoolean("UNREADCOUNT", false) && Prefs.get().getBoolean("UNREADCOUNT_" + app.packageName, true);
    }
}
