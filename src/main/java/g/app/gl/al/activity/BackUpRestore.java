/*
 * Lets the user back up or restore launcher settings, one section at a time. The back-up button
 * opens a dialog where sections are ticked. The restore button first asks for a file and reads it
 * on a worker thread. Ticked rows are turned into section keys, and the chosen job runs on its own
 * thread while a progress dialog stays up. onActivityResult tells the two document pickers apart
 * by their request codes. A finished restore can restart the app so that the new settings load.
 */
package g.app.gl.al.activity;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import g.app.gl.al.R;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import unnamed.ActionHelper;
import unnamed.StringUtils;
import unnamed.AppDatabase;
import unnamed.ContentPayload;
import unnamed.ItemClickHandler;
import unnamed.Strings;
import unnamed.BaseActivity;
import unnamed.PickerListener;
import unnamed.HelpIconAdapter;
import unnamed.InputDialog;
import unnamed.Prefs;
import unnamed.ChoiceDialog;
import unnamed.BackupTask;
import unnamed.AppFiles;
import unnamed.ActionRunnable;
import unnamed.BackUpSession;
import unnamed.SettingsBackupTask;
import unnamed.ShortcutInfo2;

public final class BackUpRestore extends BaseActivity {

    public static final int FLAG_NONE = 0;

    /**
     * Shown while a backup is built and written, a backup file is read or a restore runs.
     */
    public ProgressDialog progressDialog;
    public BackUpSession backUp;

    /** The sections in the order they are written and restored; R.array.backup_sections names them. */
    public static final String[] SECTIONS = {"[HOME]->", "[WALLPAPER]->", "[LOOK-FEEL]->", "[HOME-GES-UI]->", "[APP-DRAWER]->",
            "[LOCKER]->", "[HOME-GESTURE]->", "[SECURITY]->", "[DOCK-BK]->", "[FOLDER]->", "[SWIPE]->"};
    /**
     * Request codes that onActivityResult uses to tell the save-file picker from the open-file
     * picker.
     */
    public final int createRequest = 1, openRequest = 2;
    /** The keys of the rows the section dialog shows, and which of them are ticked. */
    public final ArrayList<String> shownKeys = new ArrayList<>();
    /**
     * Runs parallel to shownKeys: checked[i] says whether the row for shownKeys.get(i) is ticked.
     */
    public boolean[] checked;
    /**
     * Set by showSections and read by startJob, which decides from it whether to restore or to
     * back up.
     */
    public boolean restoring;
    public ChoiceDialog sectionDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies to every view made afterwards.
        setTheme(AppFiles.themeStyleResId());
        super.onCreate(savedInstanceState);
        setTitle(R.string.backup_restore);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        backUp = new BackUpSession(this);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels; on a screen with density 2.0 this gives 32 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        Button backupButton = new Button(this);
        backupButton.setText(R.string.back_up);
        backupButton.setOnClickListener(v -> showSections(false));
        content.addView(backupButton);
        Button restoreButton = new Button(this);
        restoreButton.setText(R.string.restore);
        restoreButton.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE).setType("*/*"), openRequest));
        content.addView(restoreButton);
        setContentView(content);
        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the user cannot close it while a worker thread is still running.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.please_wait));
    }

    /** The sections to back up, or those the opened backup holds, each to be ticked. */
    public void showSections(boolean restore) {
        restoring = restore;
        String[] labels = getResources().getStringArray(R.array.backup_sections);
        ArrayList<String> shownLabels = new ArrayList<>();
        shownKeys.clear();
        for (int i = 0; i < SECTIONS.length; i++) {
            // A backup offers every section, while a restore offers only the sections the opened
            // file holds. labels[i] is matched to SECTIONS[i] by index, so the string array must
            // list them in the same order. For example, a file holding only [HOME]-> and
            // [FOLDER]-> gives two rows, with labels 0 and 9.
            if (!restore || backUp.sections.containsKey(SECTIONS[i])) {
                shownKeys.add(SECTIONS[i]);
                shownLabels.add(labels[i]);
            }
        }
        // A new array, all false, sized to the rows shown, so ticks from an earlier dialog never
        // carry over.
        checked = new boolean[shownKeys.size()];
        sectionDialog = new ChoiceDialog();
        sectionDialog.labels = shownLabels.toArray(new String[0]);
        View content = LayoutInflater.from(this).inflate(R.layout.dialog_choice_list, null, false);
        sectionDialog.setView(content);
        ((TextView) content.findViewById(R.id.choiceTitle)).setText(restore ? R.string.restore_choose : R.string.backup_choose);
        // The picture and the list's own cancel button are hidden because the AlertDialog supplies
        // Cancel.
        content.findViewById(R.id.choicePicture).setVisibility(View.GONE);
        content.findViewById(R.id.choiceCancel).setVisibility(View.GONE);
        ListView list = content.findViewById(R.id.choiceList);
        list.setAdapter(new HelpIconAdapter(this, sectionDialog, sectionDialog.labels));
        list.setOnItemClickListener(new PickerListener(this));
        sectionDialog.dialog = new AlertDialog.Builder(this).setView(content)
                .setPositiveButton(restore ? R.string.restore : R.string.back_up, (dialog, which) -> startJob())
                .setNegativeButton(R.string.cancel, null).create();
        sectionDialog.dialog.show();
    }

    /** Backs up or restores the ticked sections; a backup is built while the user picks its file. */
    public void startJob() {
        ArrayList<String> keys = new ArrayList<>();
        for (int i = 0; i < checked.length; i++) {
            if (checked[i]) {
                // Turns row positions back into section keys, so the job always gets them in
                // SECTIONS order.
                keys.add(shownKeys.get(i));
            }
        }
        // The dialog has already closed here, so choosing nothing only shows a toast and starts no
        // job.
        if (keys.isEmpty()) {
            Toast.makeText(this, R.string.choose_section, Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog.show();
        // Mode 0 asks the task to restore and mode 1 asks it to back up.
        new Thread(new SettingsBackupTask(this, keys, restoring ? 0 : 1)).start();
        if (!restoring) {
            startActivityForResult(new Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                    .setType("text/plain").putExtra(Intent.EXTRA_TITLE, "launcher-backup.txt"), createRequest);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing URI hides the progress dialog. During a backup that
        // dialog was first shown in startJob.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            progressDialog.dismiss();
            return;
        }
        if (requestCode == createRequest) {
            // The chosen URI is passed on with action code 2 to a worker thread.
            new Thread(new ActionRunnable(this, 2, data.getData())).start();
        } else if (requestCode == openRequest) {
            progressDialog.show();
            new Thread(new BackupTask(this, data.getData())).start();
        }
    }

    /** An alert with one button; kind 3 (a restore is done) restarts the launcher with it. */
    public static void showAlert(BackUpRestore activity, int titleRes, String message, int kind) {
        new AlertDialog.Builder(activity).setTitle(titleRes).setMessage(message)
                .setPositiveButton(R.string.ok, kind == 3 ? (dialog, which) -> activity.restartApp() : null).show();
    }

    public void restartApp() {
        Intent start = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // makeRestartActivityTask clears the task and starts the launch activity from scratch.
        startActivity(Intent.makeRestartActivityTask(start.getComponent()));
        // Ends the process so that everything kept in memory is loaded again from the restored
        // settings.
        System.exit(0);
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The action-bar up arrow just closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
