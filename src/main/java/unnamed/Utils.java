/*
 * Static helpers for the home screen. They read settings through Prefs, query AppDatabase tables,
 * and notify the home activity through Prefs.homeCallbacks when it is set. They keep no state of
 * their own.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.database.Cursor;

/**
 * The home screen's checks (status bar setting, the pro licence, numeric ids, hidden apps) and a
 * few steps it takes after app and folder changes.
 */
public final class Utils {

    public static boolean isStatusBarShown() {
        // A missing setting counts as shown.
        return Prefs.get().getBoolean("SHOWSTATUS", true);
    }

    /**
     * True only when the pro licence was recorded (ISPRO) and the pro companion app is still
     * installed; with strict, anything else throws.
     */
    public static boolean checkPremium(Activity activity, boolean strict) {
        boolean pro = Prefs.get().getBoolean("ISPRO", false);
        if (pro) {
            try {
                // Looks up an activity of the companion app; if the package manager cannot find
                // it, the lookup throws and the recorded licence is ignored.
                activity.getPackageManager().getActivityInfo(new ComponentName("g.app.augl.auglpro", "g.app.augl.auglpro.YesItIsPro"), 0);
            } catch (Exception e) {
                pro = false;
            }
        }
        // strict turns a missing licence into an IllegalStateException instead of false.
        if (!pro && strict) throw new IllegalStateException("not premium");
        return pro;
    }

    public static boolean isNumber(String text) {
        try {
            // Only text in int range counts; for example, "-5" gives true, while "2147483648", ""
            // and null give false.
            Integer.parseInt(text);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The app is in the hide table (hidden apps). */
    public static boolean isHiddenApp(String packageKey, String className) {
        // A row must match both name and cla; the values are bound as arguments rather than pasted
        // into the SQL.
        Cursor cursor = AppDatabase.hdb.rawQuery("SELECT name FROM hide WHERE name=? AND cla=?", new String[]{packageKey, className});
        boolean hidden = cursor.getCount() > 0;
        cursor.close();
        return hidden;
    }

    /** Takes the package's pinned shortcuts off the home pages, dock and folders. */
    public static void removeShortcuts(Activity activity, String packageKey) {
        // Deletes the package's rows whose cname begins with Prefs.shortcutPrefix.
        AppDatabase.viewDb.execSQL("DELETE FROM drag_drop_table WHERE pname=? AND cname LIKE ?", new Object[]{packageKey, Prefs.shortcutPrefix + "%"});
    }

    /** A new drawer folder was added to the app lists: the drawer shows it. */
    public static void onFolderCreated(String id) {
        // The whole drawer reloads whatever the id; nothing happens when Prefs.homeCallbacks is
        // null.
        if (Prefs.homeCallbacks != null) Prefs.homeCallbacks.activity.reloadDrawer();
    }

    /** A tip button with no action of its own: the menus are closed. */
    public static void handleMenuDefault() {
        if (Prefs.homeCallbacks != null) Prefs.homeCallbacks.activity.closeMenus();
    }
}
