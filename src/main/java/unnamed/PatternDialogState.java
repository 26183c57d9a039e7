/*
 * Runs a two-step password entry. onEntry takes a finished pattern or PIN, keeps the first entry
 * and asks for confirmation, then saves on a matching second entry; a short entry or a mismatch
 * starts over with a message. save replaces the single row of the chosen table, updates
 * PasswordActivity's state and restarts the service, then dismisses the dialog. callback, the
 * views and firstInput must be set before the first entry, and for a PIN the pad's clicks build
 * the digits in pin.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import g.app.gl.al.R;
import g.app.gl.al.activity.PasswordActivity;
import g.app.gl.al.pattern.MaterialLockView;

/**
 * The new-password dialog of PasswordActivity (built by PasswordDialogHelper): the pattern or PIN
 * is entered twice, and when both match it is saved as the master password (hided buttons,
 * table passwordhide) or the app-lock password (table password). Type 1 is a pattern, 0 a PIN.
 * Also the click listener of the dialog's PIN pad.
 */
public final class PatternDialogState implements View.OnClickListener {
    /**
     * The caller passes length separately, so it need not equal the character count of the value.
     */
    public static final int MIN_LENGTH = 4;
    public String firstInput;
    public String secondInput;
    public PasswordActivity callback;
    public Context context;
    public int tint;
    public int margin;
    public boolean isPattern;
    public View rootView;
    public MaterialLockView patternView;
    public TextView titleView;
    public TextView pinText;
    public AlertDialog dialog;
    public final StringBuilder pin = new StringBuilder();

    /** One complete entry: the first is kept, the second must match it. */
    public void onEntry(String value, int length) {
        // For example, a three-digit PIN restarts with password_too_short and also drops any first
        // entry.
        if (length < MIN_LENGTH) {
            restart(R.string.password_too_short);
        } else if (firstInput.length() == 0) {
            firstInput = value;
            clearEntry();
            titleView.setText(R.string.confirm_password);
        } else {
            secondInput = value;
            // For example, 1234 then 1243 clears both entries and restarts, while 1234 then 1234
            // saves.
            if (secondInput.equals(firstInput)) {
                save(isPattern ? 1 : 0, firstInput);
            } else {
                restart(R.string.password_mismatch);
            }
        }
    }

    public void restart(int message) {
        firstInput = "";
        secondInput = "";
        clearEntry();
        titleView.setText(message);
    }

    public void clearEntry() {
        if (isPattern) {
            patternView.clearPattern();
        } else {
            pin.setLength(0);
            pinText.setText("");
        }
    }

    public void save(int type, String value) {
        PasswordActivity activity = callback;
        SQLiteDatabase db = AppDatabase.getPdb();
        if (activity.hidedMode) {
            // Deleting first leaves exactly one row, so only one master password is stored.
            db.execSQL("DELETE FROM passwordhide");
            db.execSQL("INSERT INTO passwordhide VALUES(?,?)", new Object[]{type, value});
            Prefs.get().edit().putBoolean("VALID_PASSWORD", true).apply();
            activity.passwordDisabled = false;
            activity.setTopButtonEnabled(true);
            // With "same password" on, the app lock takes the new master password too.
            activity.saveSamePassword();
        } else {
            db.execSQL("DELETE FROM password");
            db.execSQL("INSERT INTO password VALUES(?,?)", new Object[]{type, value});
            activity.passwordEmpty = false;
        }
        // These run after either branch, so the same-password state and the restarted service both
        // see the new row.
        activity.updateSamePassState();
        activity.restartService();
        // The dialog closes only after a save; a failed entry restarts inside it.
        dialog.dismiss();
        activity.showMessage(activity.getString(R.string.done));
    }

    /** The PIN pad: digits, delete (back_button_action) and done (button_action). */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.button_action) {
            // The PIN's length becomes the entry length, so for example 123 fails the minimum of
            // 4.
            onEntry(pin.toString(), pin.length());
            return;
        }
        if (id == R.id.back_button_action) {
            if (pin.length() > 0) pin.setLength(pin.length() - 1);
        } else {
            for (int digit = 0; digit < PasswordLocker.DIGIT_IDS.length; digit++) {
                if (PasswordLocker.DIGIT_IDS[digit] == id) pin.append(digit);
            }
        }
        // The '\0' characters of a new char array become bullets, one per digit typed.
        pinText.setText(new String(new char[pin.length()]).replace('\0', '\u2022'));
    }
}
