/*
 * Click handler shared by two screens; which constructor built it decides its role. Built for
 * GestureHomeList, it cancels one of that activity's two dialogs, chosen by kind. Built for
 * PasswordActivity, it runs the cancel or save step of the security-question dialog. Saving first
 * checks the two answer fields, then replaces the stored question and answer.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import g.app.gl.al.R;
import g.app.gl.al.activity.GestureHomeList;
import g.app.gl.al.activity.PasswordActivity;

public final class ClickListener implements View.OnClickListener {

    public final GestureHomeList activity;
    public final int kind;
    /** Set for the security-question dialog of PasswordActivity: kind 0 cancels it, 1 saves. */
    public PasswordActivity passwords;

    @Override
    public final void onClick(View view) {
        // The password path is tested first because that constructor leaves activity null, so the
        // switch below would fail on it.
        if (passwords != null) {
            onQuestionClick();
            return;
        }
        switch (kind) {
            case 0: {
                Dialog dialog1 = activity.overlayDialog;
                dialog1.cancel();
                return;
            }
            // Any kind other than 0 cancels spareDialog.
            default: {
                Dialog dialog1 = activity.spareDialog;
                dialog1.cancel();
                return;
            }
        }

    }

    public ClickListener(GestureHomeList activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public ClickListener(PasswordActivity activity, int kind) {
        this.activity = null;
        this.kind = kind;
        this.passwords = activity;
    }

    /** Saves the question and its answer (typed twice) to tables forgot and forgotans. */
    public final void onQuestionClick() {
        if (kind == 0) {
            passwords.dialog.cancel();
            return;
        }
        // Both checks return before any database write, so a rejected answer leaves the stored
        // question and answer as they were.
        EditText answerField = passwords.answerField;
        String answer = answerField.getText().toString().trim();
        if (answer.length() == 0) {
            answerField.setError(passwords.getString(R.string.answer_empty));
            return;
        }
        if (!answer.equals(passwords.answerRepeatField.getText().toString().trim())) {
            passwords.answerRepeatField.setError(passwords.getString(R.string.answer_mismatch));
            return;
        }
        SQLiteDatabase db = AppDatabase.getLockDb();
        // Each table is emptied before its insert so it holds only the latest row; forgot stores
        // the spinner's selected position, not its text.
        db.execSQL("DELETE FROM forgot");
        db.execSQL("INSERT INTO forgot VALUES(?)", new Object[]{passwords.forgotQuestionSpinner.getSelectedItemPosition()});
        db.execSQL("DELETE FROM forgotans");
        db.execSQL("INSERT INTO forgotans VALUES(?)", new Object[]{answer});
        FlagStore.putBoolean("PASSWORDINITIALIZED", true);
        passwords.dialog.dismiss();
    }
}
