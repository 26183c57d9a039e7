/*
 * Writes a switch's checked state straight into the shared preferences returned by Prefs.get(),
 * with kind choosing the key: 0 writes SHOULDSHOWDYNAMICICON, 1 writes FOR_OWNER_ONLY, and any
 * other value writes UNREADCOUNT. Each write goes through apply(), so the disk write happens
 * asynchronously.
 */
package unnamed;

import android.widget.CompoundButton;

import g.app.gl.al.activity.IconPack;
import g.app.gl.al.activity.PasswordActivity;
import g.app.gl.al.activity.UnreadCountSettings;

public final class CheckedToggleListener implements CompoundButton.OnCheckedChangeListener {

	public final int kind;

	/**
	 * The owner is not stored. Kind is fixed at 2, which reaches the default branch and so toggles
	 * UNREADCOUNT.
	 */
	public CheckedToggleListener(final UnreadCountSettings owner) {
		this.kind = 2;
	}

	public CheckedToggleListener(final int kind) {
		this.kind = kind;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton view, final boolean b) {
		// Each branch first dereferences view with getClass(), so a null view throws
		// NullPointerException before anything is written.
		switch (this.kind){
			case 0: {
				int flags = IconPack.NO_FLAGS;
				view.getClass();
				Prefs.get().edit().putBoolean("SHOULDSHOWDYNAMICICON", b).apply();
				return;
			}
			case 1: {
				int legacyFlag = PasswordActivity.MAX_PASSWORD_LEGACY_FLAG;
				view.getClass();
				Prefs.get().edit().putBoolean("FOR_OWNER_ONLY", b).apply();
				return;
			}
			default: {
				int code = UnreadCountSettings.defaultCode;
				view.getClass();
				Prefs.get().edit().putBoolean("UNREADCOUNT", b).apply();
				return;
			}
		}
	}
}
