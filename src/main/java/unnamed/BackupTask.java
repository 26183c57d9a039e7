/*
 * Runs off the main thread: it reads the chosen file as text and hands it to the session's read().
 * It then switches to the UI thread to close the progress dialog and either list the sections or
 * show a toast.
 */
package unnamed;

import android.net.Uri;
import android.widget.Toast;

import g.app.gl.al.R;
import g.app.gl.al.activity.BackUpRestore;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import kotlin.text.Charsets;

/**
 * Reads the backup file the user opened, on a worker thread, into BackUpRestore's session; then
 * the sections it holds are offered for restore, or the user is told it is no backup.
 */
public final class BackupTask implements Runnable {
    public final BackUpRestore activity;
    public final Uri uri;

    public BackupTask(BackUpRestore activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void run() {
        boolean read;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(activity.getContentResolver().openInputStream(uri), Charsets.UTF_8))) {
            StringBuilder text = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined without separators, which suits Base64 text whose line breaks
                // carry no data.
                text.append(line);
            }
            read = activity.backUp.read(text.toString());
        } catch (Exception e) {
            // Any failure, including a null stream or a malformed backup, is reported the same way
            // as a file that holds no backup.
            read = false;
        }
        // The lambda needs an effectively final copy of read.
        boolean found = read;
        activity.runOnUiThread(() -> {
            activity.progressDialog.dismiss();
            // A valid header with no user sections still counts as not a backup.
            if (found && !activity.backUp.sections.isEmpty()) {
                activity.showSections(true);
            } else {
                Toast.makeText(activity, R.string.backup_not_valid, Toast.LENGTH_LONG).show();
            }
        });
    }
}
