package unnamed;

import g.app.gl.al.activity.HomeActivity;

/**
 * Kind 11, off the UI thread: the badge counts of the given packages (profile keys) changed;
 * their apps take the stored counts (UNREADCOUNTNO_) and the drawer, home and folders are
 * redrawn; the home folders holding them sum their counts again (Hidden.deleteFolder).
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
        boolean changed = false;
        for (String pkg : (String[]) argument) {
            int count = Prefs.get().getInt("UNREADCOUNTNO_" + pkg, 0);
            for (AppInfo app : new java.util.ArrayList<>(Prefs.appMap.values())) {
                if (pkg.equals(app.packageKey) && app.unreadCount != count) {
                    app.unreadCount = count;
                    changed = true;
                }
            }
            // The home folders holding the app sum their apps' counts again.
            android.database.Cursor folders = AppDatabase.viewDb.rawQuery("SELECT DISTINCT pageid FROM drag_drop_table WHERE pname=? AND pageid<-1", new String[]{pkg});
            while (folders.moveToNext()) {
                g.app.gl.al.activity.Hidden.deleteFolder(folders.getInt(0));
                changed = true;
            }
            folders.close();
        }
        if (changed) activity.runOnUiThread(activity::refreshBadges);
    }
}
