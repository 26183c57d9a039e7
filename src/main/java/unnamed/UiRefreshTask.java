/*
 * Runs one of the end steps of a backup or restore, chosen by mode, with the activity it was built
 * with.
 */
package unnamed;

import android.widget.Toast;

import g.app.gl.al.R;
import g.app.gl.al.activity.BackUpRestore;

/**
 * The end of a BackUpRestore job, run on the UI thread: 0 the saved file is larger than 10 MB,
 * 1 nothing was built to save, 2 the write is over (the progress goes), 3 the restore is over:
 * the restored dock items are stored and the launcher is restarted once the user has read it.
 */
public final class UiRefreshTask implements Runnable {
    public final BackUpRestore activity;
    public final int mode;

    public UiRefreshTask(BackUpRestore activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Any mode other than 0, 1 or 2 takes the restore path, so mode 3 and mode 7 act the same.
        switch (mode) {
            case 0:
                // Shows an alert only; the progress dialog is not dismissed on this path.
                BackUpRestore.showAlert(activity, R.string.backup_saved_title, activity.getString(R.string.backup_too_large), 0);
                break;
            case 1:
                Toast.makeText(activity, R.string.backup_empty, Toast.LENGTH_LONG).show();
                break;
            case 2:
                activity.progressDialog.dismiss();
                break;
            default:
                // Every restored home item is stored through Strings.insertItem before the
                // progress dialog closes and the restart alert appears.
                for (ShortcutInfo2 item : activity.backUp.homeItems) {
                    Strings.insertItem(item);
                }
                activity.progressDialog.dismiss();
                BackUpRestore.showAlert(activity, R.string.restore_done, activity.getString(R.string.restore_restart), 3);
        }
    }
}
