/*
 * Guards and edits two stored secrets in the password database: a passwordhide row that protects
 * this screen and a password row used by Passwordservice, each stored as a mode flag (1 selects
 * the pattern locker, 0 the text locker) followed by the secret. onCreate reads the passwordhide
 * row; when none exists it opens the settings view directly, otherwise it first shows a locker
 * built from that secret and calls setupView only from onUnlocked. The hidedMode flag, set by the
 * four button handlers, decides which row the shared delete confirmation clears in
 * onConfirmResult. Every change restarts Passwordservice, and onStop finishes the activity, so the
 * locker is shown again on the next launch.
 */
package g.app.gl.al.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import g.app.gl.al.R;
import g.app.gl.locker.Passwordservice;

import java.util.Objects;

import unnamed.AppDatabase;
import unnamed.PasswordSwitchListener;
import unnamed.CheckedToggleListener;
import unnamed.ChoiceDialog;
import unnamed.ClickListener;
import unnamed.ConfirmDialog;
import unnamed.ConfirmTask;
import unnamed.PatternDialogState;
import unnamed.DismissListener;
import unnamed.LockCallback;
import unnamed.MessageBar;
import unnamed.NotificationChannels;
import unnamed.PasswordLocker;
import unnamed.PatternLocker;
import unnamed.FlagStore;
import unnamed.Prefs;
import unnamed.PasswordDialogHelper;
import unnamed.SpinnerListener;
import unnamed.TaskCallback;
import unnamed.AppFiles;
import unnamed.BaseActivity;

public final class PasswordActivity extends BaseActivity implements TaskCallback, LockCallback {
    public static final int MAX_PASSWORD_LEGACY_FLAG = 0;

    /**
     * Id given to the locker view when it is created, so that resetLocker can look it up again
     * inside inflate_locker.
     */
    public final int viewId = 2131361801;
    /**
     * Delete/Take action task
     */
    public ConfirmTask deleteTask;
    /**
     * new password dialog
     */
    public ChoiceDialog choiceDialog;
    /**
     * Dialog box
     */
    public AlertDialog dialog;
    /**
     * Flag that indicates no hidden password is set
     */
    public boolean passwordDisabled;
    /**
     * Secret read from the passwordhide row, which the locker view checks input against; it starts
     * as an empty string from the constructor and stays empty when no row exists.
     */
    public String password;
    /**
     * Created only in setupView, so showMessage depends on setupView having run first.
     */
    public MessageBar messageView;

    public PasswordActivity() {
        super();
        this.password = "";
    }

    /**
     * Dialog to take confirmation to delete password
     */
    public final void showDeleteDialog() {
        // Closes the forgot-answer dialog and any earlier confirmation, so only one dialog is on
        // screen at a time.
        if (dialog != null) {
            dialog.cancel();
        }
        if (deleteTask != null) {
            deleteTask.dismiss();
        }
        // The answer comes back through onConfirmResult, which branches on hidedMode, so callers
        // must set hidedMode before calling this method, as the four button handlers do.
        deleteTask = new ConfirmTask(this, this, "Delete ?", "Remove Password ?",
                "delete_password", Prefs.get());
        deleteTask.show();
    }

    public final void showNewPasswordDialog() {
        String[] opt = new String[]{getString(R.string.Both), getString(R.string.digit)};
        if (choiceDialog != null) choiceDialog.dismiss();
        choiceDialog = new ChoiceDialog(this, new PasswordDialogHelper(this), opt, "password");
        choiceDialog.show();
    }

    /**
     * Setup view
     */
    public final void setupView() {
        inflateLayout(R.layout.activity_password);
        RelativeLayout lay = findViewById(R.id.coordinatorLayout_pass);
        // An empty password table sets passwordEmpty, which keeps the lower delete button disabled
        // through updateSamePassState.
        Cursor cursor = AppDatabase.pdb.rawQuery("SELECT * FROM password", null);
        passwordEmpty = cursor.getCount() == 0; // for disable if not set
        cursor.close();
        setTopButtonEnabled(!passwordDisabled);
        View msee = getLayoutInflater().inflate(2131558500, null, false);
        messageView = new MessageBar(this, Objects.requireNonNull(lay), (ViewGroup) msee);
        // Cached in fields because updateSamePassState and saveSamePassword read these values
        // later instead of reading Prefs again.
        vibrate = Prefs.get().getBoolean("VIBRATEPATTERN", false);
        useSamePass = Prefs.get().getBoolean("USESAMEPASS", false);
        samePassCheck = findViewById(R.id.cbsamePassSame);
        CheckBox hideCheck = findViewById(R.id.cbedit), vibrateCheck = findViewById(R.id.cbVibrate);
        hideCheck.setChecked(Prefs.get().getBoolean("HIDEPATTERN", false));
        vibrateCheck.setChecked(vibrate);
        // When the key is absent, the default is true, so the fingerprint option is shown.
        if (Prefs.get().getBoolean("FINGER_SENSOR_AVAILABLE", true)) {
            findViewById(R.id.fingerprintGroupMessage).setVisibility(View.VISIBLE);
            CheckBox fingerprintCheck = findViewById(R.id.cbFingPrint);
            fingerprintCheck.setChecked(Prefs.get().getBoolean("FINGER_LOCK", true));
            fingerprintCheck.setOnCheckedChangeListener(new PasswordSwitchListener(this, 0));
        }
        CheckBox ownerCheckVar = findViewById(R.id.cbAllowMessages);
        ownerCheckVar.setChecked(Prefs.get().getBoolean("FOR_OWNER_ONLY", false));
        ownerCheckVar.setOnCheckedChangeListener(new CheckedToggleListener(1));
        // Runs after samePassCheck is found and before its listener is attached, so the setChecked
        // call inside does not trigger PasswordSwitchListener.
        updateSamePassState();
        samePassCheck.setOnCheckedChangeListener(new PasswordSwitchListener(this, 1));
        hideCheck.setOnCheckedChangeListener(new PasswordSwitchListener(this, 2));
        vibrateCheck.setOnCheckedChangeListener(new PasswordSwitchListener(this, 3));
        // On first use the forgot-question dialog is forced open; forgotPattern assigns dialog,
        // and the next two lines make it ignore outside touches and attach a DismissListener to
        // it.
        if (!Prefs.get().getBoolean("PASSWORDINITIALIZED", false)) {
            forgotPattern(null);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnDismissListener(new DismissListener(2, this));
        }
        FlagStore.putBoolean("PASSWORDVISITED", true);
    }

    /**
     * Stops the service and starts it again so it runs with the current data; API 26 and later
     * start it through NotificationChannels.startServiceCompat.
     */
    public final void restartService() {
        stopService(new Intent(this, Passwordservice.class));
        if (Build.VERSION.SDK_INT >= 26) NotificationChannels.startServiceCompat(this, new Intent(this, Passwordservice.class));
        else
            startService(new Intent(this, Passwordservice.class));
    }

    public final void setBottomButtonEnabled(boolean enabled) {
        findViewById(R.id.locker_delete_password).setEnabled(enabled);
        findViewById(R.id.locker_delete_password).setAlpha(enabled ? 1f : 0.5f);
    }

    public final void setTopButtonEnabled(boolean enabled) {
        findViewById(R.id.locker_delete_password).setEnabled(enabled);
        findViewById(R.id.locker_delete_password).setAlpha(enabled ? 1f : 0.5f);
    }

    /**
     * hideEnabled picks the pattern or text locker. Both go into the same layout and fill
     * inflate_locker (-1 means match_parent). Fingerprint unlock is turned off when the activity
     * was opened from the service. The 10dp spacing is converted to pixels, so at a density of 2.0
     * it becomes 20px.
     */
    public final void inflateLockerView() {
        if (hideEnabled) {
            inflateLayout(R.layout.locker_with_hide);
            PatternLocker patternView = new PatternLocker(this);
            patternView.setId(viewId);
            patternView.setup(this, password, Prefs.get().getInt("THEME", 0),
                    Prefs.get().getBoolean("VIBRATEPATTERN", false),
                    Prefs.get().getBoolean("HIDEPATTERN", false), fromService ?
                            false : Prefs.get().getBoolean("FINGER_LOCK", true),
                    Prefs.get().getInt("DEF_LOCKERBKCLR", -32768));
            patternView.setSpacing(this, 0,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f,
                            getResources().getDisplayMetrics()));
            ((LinearLayout) findViewById(R.id.inflate_locker)).addView(patternView,
                    new LinearLayout.LayoutParams(-1, -1));
            patternView.start();
        } else {
            inflateLayout(R.layout.locker_with_hide);
            PasswordLocker passView = new PasswordLocker(this);
            passView.setId(viewId);
            passView.setup(this, password, Prefs.get().getInt("THEME", 0),
                    Prefs.get().getBoolean("VIBRATEPATTERN", false), false,
                    fromService ? false : Prefs.get().getBoolean("FINGER_LOCK", true),
                    Prefs.get().getInt("DEF_LOCKERBKCLR", -32768));
            passView.setSpacing(this, 0,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f,
                            getResources().getDisplayMetrics()));
            ((LinearLayout) findViewById(R.id.inflate_locker)).addView(passView,
                    new LinearLayout.LayoutParams(-1, -1));
            passView.start();
        }
    }

    /**
     * Removes the old content before inflating, so the locker layout and the settings layout never
     * stack; inflating with attachToRoot true adds the new view straight into the container.
     */
    public final void inflateLayout(int res) {
        FrameLayout lay = findViewById(R.id.coordinatorLayout);
        lay.removeAllViews();
        getLayoutInflater().inflate(res, lay, true);
    }

    /**
     * The lower delete button is enabled only when the password row is not shared and exists. For
     * example, useSamePass true disables it and greys the top text. The shared checkbox is
     * unchecked and disabled whenever no hidden password is set.
     */
    public final void updateSamePassState() {
        setBottomButtonEnabled(!useSamePass && !passwordEmpty);
        boolean samePass = useSamePass;
        findViewById(R.id.locker_top_text).setEnabled(!samePass);
        findViewById(R.id.locker_top_text).setAlpha(!samePass ? 1f : 0.5f);
        samePassCheck.setChecked(!passwordDisabled && useSamePass);
        samePassCheck.setEnabled(!passwordDisabled);
        samePassCheck.setAlpha(!passwordDisabled ? 1f : 0.5f);
    }

    /**
     * Reset Screen Locker
     */
    public final void resetLocker() {
        if (hideEnabled) {
            PatternLocker patternView = findViewById(R.id.inflate_locker).findViewById(viewId);
            patternView.reset();
        } else {
            PasswordLocker passView = findViewById(R.id.inflate_locker).findViewById(viewId);
            passView.reset();
        }
    }

    public final void showMessage(String message) {
        messageView.showWithCallback(message, null);
    }

    /**
     * When sharing is on, copies the passwordhide row into the password table. The table is
     * cleared first so it holds at most one row, and any exception is ignored.
     */
    public final void saveSamePassword() {
        try {
            if (useSamePass) {
                Cursor curv;
                // Cleared first, so a missing passwordhide row leaves the length at 0, skips the
                // insert, and leaves the password table empty.
                password = "";
                curv = AppDatabase.pdb.rawQuery("SELECT * FROM passwordhide", null);
                if (curv.moveToNext()) {
                    hideEnabled = curv.getInt(0) == 1;
                    password = curv.getString(1);
                }
                curv.close();
                AppDatabase.pdb.execSQL("DELETE FROM password");
                if (password.length() > 0) {
                    passwordEmpty = false;
                    if (hideEnabled) {
                        // Keeps the same mode flag, 1 for pattern and 0 for text, so both rows
                        // describe the same kind of secret.
                        AppDatabase.pdb.execSQL("INSERT INTO password VALUES(1,?)", new Object[]{password});
                    } else
                        AppDatabase.pdb.execSQL("INSERT INTO password VALUES(0,?)", new Object[]{password});
                }
                // The service is restarted even when nothing was inserted, because the delete
                // above has already changed the table.
                restartService();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * fromService is true only for the fromService extra; hidedMode selects the passwordhide row
     * (true) or the password row (false); hideEnabled is true when the stored mode flag is 1.
     */
    public boolean fromService, hidedMode, useSamePass, passwordEmpty, hideEnabled, vibrate;

    public CheckBox samePassCheck;

    @Override
    public final void onCreate(Bundle bundle) {
        // Prefs is set up before anything else because the theme, setupView, and the locker all
        // read from it.
        Prefs.init(this);
        setTheme(AppFiles.themeStyleResId());
        AppFiles.applyDialogStatusBar(this, false);
        // The theme is set before super.onCreate and setContentView so that the layouts inflate
        // with it.
        super.onCreate(bundle);
        setContentView(R.layout.container_activity);
        AppFiles.applyDialogThemeDefault(this, true, 12);
        AppDatabase.openPasswordDb(this);
        AppDatabase.openLockDb(this);
        // If getCount throws, the count is treated as 0, which takes the no-hidden-password path
        // below.
        Cursor curv = AppDatabase.getPdb().rawQuery("SELECT * FROM passwordhide", null);
        int count;
        try {
            count = curv.getCount();
        } catch (Exception e) {
            count = 0;
        }
        if (count <= 0) {
            // no hidden password set
            passwordDisabled = true;
            curv.close();
            setupView();
            return;
        }
        // Only the first row is used; column 0 is the mode flag and column 1 is the secret.
        if (curv.moveToNext()) {
            passwordDisabled = false;
            hideEnabled = curv.getInt(0) == 1;
            password = curv.getString(1);
        }
        curv.close();
        // No extras shows the locker. forgotted=opened skips the locker and opens settings.
        // forgotted=fromService shows the locker with fingerprint turned off and also builds a
        // ConfirmDialog.
        Bundle bundle2 = getIntent().getExtras();
        if (bundle2 == null) {
            fromService = false;
            inflateLockerView();
            return;
        }
        if (Objects.equals(bundle2.getString("forgotted"), "opened")) {
            fromService = false;
            setupView();
            return;
        }
        if (Objects.equals(bundle2.getString("forgotted"), "fromService")) {
            fromService = true;
            inflateLockerView();
            new ConfirmDialog(this, new PasswordDialogHelper(this));
        }
    }

    @Override
    public final void onDestroy() {
        // Closes both databases that onCreate opened.
        AppDatabase.closePasswordDb();
        AppDatabase.closeLockDb();
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId(), home = android.R.id.home;
        if (id == home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onStop() {
        // Leaving the screen closes every open dialog and finishes the activity, so the settings
        // can never be reached again without unlocking.
        super.onStop();
        if (dialog != null) {
            dialog.cancel();
        }
        if (deleteTask != null) {
            deleteTask.dismiss();
        }
        if (dialogWrapper != null && dialogWrapper.dialog != null) {
            dialogWrapper.dialog.cancel();
        }
        if (choiceDialog != null) {
            choiceDialog.dismiss();
        }
        // Reset the locker if it is shown
        if (findViewById(R.id.inflate_locker) != null) {
            resetLocker();
        }
        finish();
    }

    @Override
    public final void onUnlocked() {
        resetLocker();
        setupView();
    }

    public String pendingPassword;

    @Override
    public final void showConfirmDialog() {
        new ConfirmDialog(this, new PasswordDialogHelper(this));
    }

    @Override
    public final void onConfirmResult(ConfirmTask i, boolean result, String taskId) {
        if (result) {
            // process unset and process and update ui
            if (hidedMode) {
                passwordDisabled = true;

                setTopButtonEnabled(false);
                Prefs.get().edit().putBoolean("VALID_PASSWORD", false).apply();
                if (useSamePass) {
                    useSamePass = false;
                    Prefs.get().edit().putBoolean("USESAMEPASS", useSamePass).apply();
                    AppDatabase.pdb.execSQL("DELETE FROM password");
                }
                updateSamePassState();
                AppDatabase.pdb.execSQL("DELETE FROM passwordhide");
                AppDatabase.lockDb.execSQL("UPDATE locked SET no=0");
                showMessage(getString(R.string.done));
                restartService();
            } else {
                // Clears only the service password; the screen password and the sharing setting
                // are left as they are.
                passwordEmpty = true;
                setBottomButtonEnabled(false);
                AppDatabase.pdb.execSQL("DELETE FROM password");
                AppDatabase.lockDb.execSQL("UPDATE locked SET no=0");
                showMessage(getString(R.string.done));
                restartService();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        finish();
    }

    public PatternDialogState dialogWrapper;

    public Spinner forgotQuestionSpinner;
    public EditText answerField, answerRepeatField;

    /**
     * The dialog uses the light device theme when THEME is 0 and the dark theme for any other
     * value. It is filled from the first rows of forgotans (the saved answer) and forgot (the
     * question index). The stored index must fall within the five options, 0 to 4, where 4 is the
     * custom entry; when no row exists, index 0 is selected.
     */
    public final void forgotPattern(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this,
                Prefs.get().getInt("THEME", 0) == 0 ? AlertDialog.THEME_DEVICE_DEFAULT_LIGHT :
                        AlertDialog.THEME_DEVICE_DEFAULT_DARK);

        View dialogware = getLayoutInflater().inflate(R.layout.activity_forgot, null, false);
        forgotQuestionSpinner = dialogware.findViewById(R.id.spinner_quest);

        answerField = dialogware.findViewById(R.id.editforgotans);
        answerRepeatField = dialogware.findViewById(R.id.editforgotrepeat);
        dialogware.findViewById(R.id.forgotcancel).setOnClickListener(new ClickListener(this, 0));
        dialogware.findViewById(R.id.forgotsave).setOnClickListener(new ClickListener(this, 1));
        String[] spinner_ar = new String[]{getString(R.string.adapointed), getString(R.string.adadog),
                getString(R.string.adahighschool), getString(R.string.adapet), getString(R.string.custom)};
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, spinner_ar);
        forgotQuestionSpinner.setAdapter(adapter1);

        Cursor cur = AppDatabase.lockDb.rawQuery("SELECT * FROM forgotans", null);
        int count;
        try {
            count = cur.getCount();
        } catch (Exception ignored) {
            count = 0;
        }
        if (count > 0 && cur.moveToNext()) {
            answerField.setText(cur.getString(0));
        }
        cur.close();
        forgotQuestionSpinner.setOnItemSelectedListener(new SpinnerListener(dialogware, this));
        Cursor curc = AppDatabase.lockDb.rawQuery("SELECT * FROM forgot", null);
        int countc;
        try {
            countc = curc.getCount();
        } catch (Exception e) {
            countc = 0;
        }
        if (countc > 0 && curc.moveToNext()) {
            forgotQuestionSpinner.setSelection(curc.getInt(0));
        } else
            forgotQuestionSpinner.setSelection(0);
        curc.close();

        builder.setView(dialogware);
        // Any older dialog is cancelled before the field is replaced, so setupView sees the dialog
        // that was just created.
        if (dialog != null)
            dialog.cancel();
        dialog = builder.create();
        dialog.show();
    }

    /**
     * The hided_ handlers set hidedMode to true and act on the passwordhide row; the locker_
     * handlers set it to false and act on the password row.
     */
    public final void hided_delete_password(View v) {
        hidedMode = true;
        showDeleteDialog();
    }

    public final void hided_new_password(View v) {
        hidedMode = true;
        showNewPasswordDialog();
    }

    public final void locker_delete_password(View v) {
        hidedMode = false;
        showDeleteDialog();
    }

    public final void locker_new_password(View v) {
        hidedMode = false;
        showNewPasswordDialog();
    }
}
