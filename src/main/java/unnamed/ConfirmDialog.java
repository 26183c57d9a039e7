/*
 * Reads the saved question index and the stored answer from the lock database, then builds and
 * shows a dialog with its own buttons. The answer field drives OK's enabled state through the
 * TextWatcher methods. Both buttons end in cancelling the dialog, so the cancel listener is the
 * single place where the outcome reaches the callback.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import g.app.gl.al.R;

/**
 * The security-question check of a forgotten password, shown at once. It asks the saved question
 * (forgot.idx in the lock database) and enables OK only while the typed answer matches forgotans
 * (ignoring case and surrounding spaces). OK sets confirmed and cancels; leaving the dialog then
 * calls the callback's onRetry when confirmed and onCancelled otherwise.
 */
public final class ConfirmDialog implements TextWatcher {
	public final PasswordResultListener callback;
	public final AlertDialog dialog;
	public final Button okButton;
	public String answer = "";
	public boolean confirmed;

	public ConfirmDialog(Context context, PasswordResultListener callback) {
		this.callback = callback;
		int[] questions = {R.string.adapointed, R.string.adadog, R.string.adahighschool, R.string.adapet, R.string.custom};
		int question = 0;
		// The database is opened only for these two reads and closed before any views are built.
		// The calling thread does the reads.
		AppDatabase.openLockDb(context);
		Cursor cursor = AppDatabase.lockDb.rawQuery("SELECT * FROM forgot", null);
		if (cursor.moveToNext()) {
			question = cursor.getInt(0);
		}
		cursor.close();
		cursor = AppDatabase.lockDb.rawQuery("SELECT * FROM forgotans", null);
		// A missing row or a null answer leaves answer empty. Then OK can never be enabled.
		if (cursor.moveToNext() && cursor.getString(0) != null) {
			answer = cursor.getString(0).trim();
		}
		cursor.close();
		AppDatabase.closeLockDb();

		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		int padding = Dp.toPx(16);
		content.setPadding(padding, padding, padding, padding);
		TextView questionView = new TextView(context);
		// An index outside the five known questions falls back to the first. A stored 7 shows
		// questions[0].
		questionView.setText(questions[question >= 0 && question < questions.length ? question : 0]);
		content.addView(questionView);
		EditText answerField = new EditText(context);
		answerField.addTextChangedListener(this);
		content.addView(answerField);
		LinearLayout buttons = new LinearLayout(context);
		Button cancelButton = new Button(context);
		cancelButton.setText(android.R.string.cancel);
		buttons.addView(cancelButton);
		okButton = new Button(context);
		okButton.setText(android.R.string.ok);
		// OK starts disabled because the field is empty. Only afterTextChanged enables it.
		okButton.setEnabled(false);
		okButton.setOnClickListener(new ActionClickListener(3, this));
		buttons.addView(okButton);
		content.addView(buttons);

		dialog = new AlertDialog.Builder(context).setView(content).create();
		// Cancel goes through cancel(), not dismiss(), so the cancel listener still runs and
		// reports onCancelled. A back press takes the same path.
		cancelButton.setOnClickListener(v -> dialog.cancel());
		// Cancelling is the dialog's only exit here, so confirmed alone decides between retrying
		// and giving up.
		dialog.setOnCancelListener(d -> {
			if (confirmed) {
				this.callback.onRetry();
			} else {
				this.callback.onCancelled();
			}
		});
		dialog.show();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Both sides are trimmed and compared ignoring case. With a stored "Rex", typing " rex "
		// enables OK. Any further edit that breaks the match disables it again.
		okButton.setEnabled(answer.length() > 0 && answer.equalsIgnoreCase(s.toString().trim()));
	}
}
