/*
 * Serves as both a dismiss listener and a click listener; the mode chosen at construction decides
 * how target is cast and what happens. onClick only works in mode 1, where target is a
 * ChoiceDialog. Any mode other than 0 or 1 takes the password-screen branch.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import g.app.gl.al.activity.AppDrawerBackground;
import g.app.gl.al.activity.PasswordActivity;

/**
 * Reacts to a dialog going away, by mode. Mode 0: the drawer transparency dialog, whose alpha is
 * then applied to the preview and marked for the home reload. Mode 1: a ChoiceDialog; a click
 * (its cancel button) closes it, and its closing is reported to the listener's onLoaded. Mode 2:
 * the first security-question dialog, which closes the password screen while no question is
 * saved yet (PASSWORDINITIALIZED still false).
 */
public final class DismissListener implements DialogInterface.OnDismissListener, View.OnClickListener {
	public final int mode;
	public final Object target;

	public DismissListener(int mode, Object target) {
		this.mode = mode;
		this.target = target;
	}

	public DismissListener(ChoiceDialog dialog, int unused) {
		this.mode = 1;
		this.target = dialog;
	}

	@Override
	public void onClick(View view) {
		((ChoiceDialog) target).dismiss();
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		switch (mode) {
			case 0: {
				AppDrawerBackground activity = (AppDrawerBackground) target;
				activity.applyWallColors();
				activity.colorChanged = true;
				return;
			}
			case 1: {
				ChoiceDialog dialog = (ChoiceDialog) target;
				// A dialog without a listener just closes; nothing is reported.
				if (dialog.listener != null) {
					dialog.listener.onLoaded(dialog);
				}
				return;
			}
			default: {
				PasswordActivity activity = (PasswordActivity) target;
				// The flag is read fresh on each dismiss, so once a question is saved the screen
				// stays open.
				if (!Prefs.get().getBoolean("PASSWORDINITIALIZED", false)) {
					activity.finish();
				}
			}
		}
	}
}
