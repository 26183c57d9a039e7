package unnamed;

import android.view.View;
import android.widget.AdapterView;

import g.app.gl.al.activity.LockActivity;

/** A tap on a row of LockActivity's list (mode 4) locks the app, or unlocks a locked one. */
public final class AppClickListener implements AdapterView.OnItemClickListener {
    public final int mode;
    public final LockActivity activity;

    public AppClickListener(int mode, LockActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String packageName = ((AppInfo) activity.appList.get(position)).packageName;
        boolean lock = !activity.lockedApps.contains(packageName);
        if (lock) {
            AppDatabase.getLockDb().execSQL("INSERT INTO lockedapps VALUES(?)", new Object[]{packageName});
            activity.lockedApps.add(packageName);
        } else {
            AppDatabase.getLockDb().execSQL("DELETE FROM lockedapps WHERE pname=?", new Object[]{packageName});
            activity.lockedApps.remove(packageName);
        }
        activity.setLockIcon(packageName, lock);
    }
}
