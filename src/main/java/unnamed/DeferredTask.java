/*
 * Takes the stored badge count of each given package and copies it onto matching apps. For folders
 * that hold the package it calls Hidden.deleteFolder on home folder page ids, and re-sums the
 * counts of drawer folders. Redrawing is posted to the UI thread, and only when something was
 * touched.
 */
package unnamed;

import g.app.gl.al.activity.HomeActivity;

/**
 * Kind 11, off the UI thread: the badge counts of the given packages (profile keys) changed;
 * their apps take the stored counts (UNREADCOUNTNO_) and the drawer, home and folders are
 * redrawn; the folders holding them sum their counts again.
 */
public final class DeferredTask implements Runnable {
    public final HomeActivity activity;
    public final int kind;
    public final Object argument;

    public DeferredTask(HomeActivity activity, int kind, Object argument) {
        this.activity = activity;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public void run() {
        // Set when any app count differs, or when any folder holding the package is found.
        boolean changed = false;
        for (String pkg : (String[]) argument) {
            int count = Prefs.get().getInt("UNREADCOUNTNO_" + pkg, 0);
            // Iterates a copy of the map's values, so changes made to appMap elsewhere do not
            // break this loop.
            for (AppInfo app : new java.util.ArrayList<>(Prefs.appMap.values())) {
                if (pkg.equals(app.packageKey) && app.unreadCount != count) {
                    app.unreadCount = count;
                    changed = true;
                }
            }
            // The home and drawer folders holding the app sum their apps' counts again.
            android.database.Cursor folders = AppDatabase.viewDb.rawQuery("SELECT DISTINCT pageid FROM drag_drop_table WHERE pname=? AND pageid<-1", new String[]{pkg});
            while (folders.moveToNext()) {
                g.app.gl.al.activity.Hidden.deleteFolder(folders.getInt(0));
                changed = true;
            }
            folders.close();
            // Each drawer folder holding the package is re-summed once.
            folders = AppDatabase.folderdb.rawQuery("SELECT DISTINCT id FROM folderapps WHERE pname=?", new String[]{pkg});
            while (folders.moveToNext()) {
                sumFolderCount(folders.getString(0));
                changed = true;
            }
            folders.close();
        }
        // refreshBadges touches views, so it is posted to the UI thread instead of being called
        // from this worker thread.
        if (changed) activity.runOnUiThread(activity::refreshBadges);
    }

    /**
     * A drawer folder's badge, as Hidden keeps it: the sum of its apps' counts (those whose
     * UNREADCOUNT_ switch is on), 100 at most, stored as the folder's UNREADCOUNTNO_ and held by
     * its drawer item.
     */
    public static void sumFolderCount(String id) {
        int unread = 0;
        android.database.Cursor apps = AppDatabase.folderdb.rawQuery("SELECT pname FROM folderapps WHERE id=?", new String[]{id});
        while (apps.moveToNext()) {
            // An app whose UNREADCOUNT_ switch is missing counts as on. One switched off adds
            // nothing even if it has a stored count.
            if (Prefs.get().getBoolean("UNREADCOUNT_" + apps.getString(0), true)) unread += Prefs.get().getInt("UNREADCOUNTNO_" + apps.getString(0), 0);
        }
        apps.close();
        // Counts of 70 and 50 sum to 120, stored as 100.
        unread = Math.min(unread, 100);
        Prefs.get().edit().putInt("UNREADCOUNTNO_" + id, unread).apply();
        // Only drawer items whose package key is the folder id and whose class is the folder class
        // take the new count.
        for (AppInfo app : new java.util.ArrayList<>(Prefs.apps)) {
            if (id.equals(app.packageKey) && Prefs.folderClassName.equals(app.className)) app.unreadCount = unread;
        }
    }
}
