/*
 * Handles the on/off switches of PasswordActivity, one instance per switch, with kind choosing the
 * setting. Kind 0 writes FINGER_LOCK and the "finger" row of augutils. Kind 1 toggles USESAMEPASS
 * and re-saves the shared password. Kind 2 writes HIDEPATTERN and the hidep column, and any other
 * kind writes VIBRATEPATTERN and the vibra column. Every branch that writes to AppDatabase.pdb
 * restarts the activity's service afterwards.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.widget.CompoundButton;

import g.app.gl.al.activity.PasswordActivity;

public final class PasswordSwitchListener implements CompoundButton.OnCheckedChangeListener {
	public final int kind;
	public final PasswordActivity activity;

	public PasswordSwitchListener(final PasswordActivity activity, final int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean checked) {
		PasswordActivity activity = this.activity;
		switch (this.kind) {
			case 0: {
				int flag = PasswordActivity.MAX_PASSWORD_LEGACY_FLAG;
				SharedPreferences.Editor editor = Prefs.prefs().edit();
				editor.putBoolean("FINGER_LOCK", checked);
				editor.apply();
				SQLiteDatabase database = AppDatabase.pdb;
				// A null pdb throws UninitializedPropertyAccessException here, after FINGER_LOCK
				// has already been applied.
				if (database == null) {
					Intrinsics.throwUninitializedPropertyAccessException("pdb");
					throw null;
				}

				database.execSQL("UPDATE augutils SET value=" + (checked ? "'true'" : "'false'") + " WHERE name='finger'");
				activity.restartService();
				return;
			}
			case 1: {
				int flag = PasswordActivity.MAX_PASSWORD_LEGACY_FLAG;
				// useSamePass is set before the save and the state refresh so that both see the
				// new value.
				activity.useSamePass = checked;
				SharedPreferences.Editor editor = Prefs.prefs().edit();
				editor.putBoolean("USESAMEPASS", activity.useSamePass);
				editor.apply();
				activity.saveSamePassword();
				activity.updateSamePassState();
				return;
			}
			case 2: {
				int flag = PasswordActivity.MAX_PASSWORD_LEGACY_FLAG;
				SharedPreferences.Editor editor = Prefs.prefs().edit();
				editor.putBoolean("HIDEPATTERN", checked);
				SQLiteDatabase database = AppDatabase.pdb;
				if (database == null) {
					Intrinsics.throwUninitializedPropertyAccessException("pdb");
					throw null;
				}

				// There is no WHERE clause, so every row of passwordpattern gets the flag. The
				// preference is applied only after this update, so a null pdb leaves HIDEPATTERN
				// unsaved.
				database.execSQL("UPDATE passwordpattern SET hidep=" + (checked ? 1 : 0));
				editor.apply();
				activity.restartService();
				return;
			}
			default: {
				int flag = PasswordActivity.MAX_PASSWORD_LEGACY_FLAG;
				activity.vibrate = checked;
				SharedPreferences.Editor editor = Prefs.prefs().edit();
				editor.putBoolean("VIBRATEPATTERN", activity.vibrate);
				editor.apply();
				SQLiteDatabase database = AppDatabase.pdb;
				if (database == null) {
					Intrinsics.throwUninitializedPropertyAccessException("pdb");
					throw null;
				}

				// This also updates every row of passwordpattern.
				database.execSQL("UPDATE passwordpattern SET vibra=" + (activity.vibrate ? 1 : 0));
				activity.restartService();
				return;
			}
		}
	}
}
