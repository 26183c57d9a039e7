/*
 * Receives the picks of a swipe preference's dialogs and of the pickers they open, then saves the
 * result through the preference or hands shortcut making to GLsettings. onError receives the
 * chosen index and the gesture key, and onLoaded does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import g.app.gl.al.activity.GLsettings;
import g.app.gl.al.preference.Swipe_pref;

/**
 * A swipe row's choices. Mode 0: main or second action, then the action kinds. Mode 1: the kind
 * picked (0 an app, 1 a shortcut, 2 a launcher action, 3 back to no action) for the key in the
 * dialog's tag; apps and actions are saved at once, a shortcut is made by the app picked and comes
 * back to GLsettings.onActivityResult.
 */
public final class SwipeCallback implements DialogChoiceListener, ConfirmCallback, IconPicker {
	public final Swipe_pref preference;
	public final int mode;

	public SwipeCallback(Swipe_pref preference, int mode) {
		this.preference = preference;
		this.mode = mode;
	}

	@Override
	public void onLoaded(ChoiceDialog dialog) {
	}

	@Override
	public void onError(ChoiceDialog dialog, int which, String tag) {
		// Index 1 selects the second action and any other index the main one; the kind list is
		// shown next.
		if (mode == 0) {
			preference.secondary = which == 1;
			preference.showSelectionDialog();
			return;
		}
		Context context = preference.context;
		// Indexes 0 and 2 share one picker, and the flag tells it which of the two lists to show.
		if (which == 0 || which == 2) {
			new GestureTask(context, this, tag, which == 0).show();
		} else if (which == 1) {
			new GestureBackup(context, this, tag);
		} else {
			// Clearing removes the gesture's row from the swipe table and sets both the key and
			// its "cna" companion key to the default, so the stored values and the summary agree.
			AppDatabase.swipeDb.execSQL("DELETE FROM swipe WHERE type=?", new Object[]{tag});
			preference.getSharedPreferences().edit().putString(tag, Prefs.defaultSwipe).putString(tag + "cna", Prefs.defaultSwipe).apply();
			preference.setSummary(Prefs.defaultSwipe);
		}
	}

	/** An app or a launcher action. */
	@Override
	public void onShortcutPicked(GestureTask task, String label, String packageName, String className, String key) {
		Swipe_pref.saveSwipe(preference, label, packageName, className, key);
	}

	/** The app whose shortcut screen makes the shortcut. */
	@Override
	public void onPicked(WidgetItem item, String key) {
		Context context = preference.context;
		// Unwraps ContextWrappers until GLsettings is reached; when none is found, the cast below
		// throws ClassCastException.
		while (!(context instanceof GLsettings) && context instanceof ContextWrapper) {
			context = ((ContextWrapper) context).getBaseContext();
		}
		GLsettings settings = (GLsettings) context;
		// The key, app and preference are kept on the activity, since the shortcut result arrives
		// there later and needs them to be saved.
		settings.swipeType = key;
		settings.swipeTarget = item;
		settings.swipePreference = preference;
		ActionCallback.requestShortcut(settings, item, settings.requestCode);
	}
}
