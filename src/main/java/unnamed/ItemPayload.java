/*
 * Answers a list preference's ChoiceDialog. The change listener first checks the picked index; the
 * index then goes into the preference's entry field and its shared preferences, and the matching
 * entry text becomes the summary.
 */
package unnamed;

import androidx.preference.Preference;

import g.app.gl.al.preference.PageAnim_pref;
import g.app.gl.al.preference.PositionPreferance;
import g.app.gl.al.preference.ThemePref;
import g.app.gl.al.preference.ViewStylePref;

/**
 * The row picked in a list preference's ChoiceDialog: 5 PageAnim_pref, 6 PositionPreferance,
 * 12 ThemePref, 14 ViewStylePref. The index goes through the preference's change listener (THEME
 * has one), is stored under its key and shown as its summary.
 */
public final class ItemPayload implements DialogChoiceListener {
	public final int mode;
	public final Preference preference;

	public ItemPayload(int mode, Preference preference) {
		this.mode = mode;
		this.preference = preference;
	}

	@Override
	public void onLoaded(ChoiceDialog dialog) {
	}

	@Override
	public void onError(ChoiceDialog dialog, int which, String tag) {
		// A listener that returns false vetoes the choice: nothing is stored and the summary stays
		// as it was.
		if (!preference.callChangeListener(which)) {
			return;
		}
		String[] entries;
		// Any mode other than 5, 6 and 12 is treated as a ViewStylePref, so a wrong mode fails on
		// the cast.
		if (mode == 5) {
			((PageAnim_pref) preference).entry = which;
			entries = ((PageAnim_pref) preference).entries;
		} else if (mode == 6) {
			((PositionPreferance) preference).entry = which;
			entries = ((PositionPreferance) preference).entries;
		} else if (mode == 12) {
			((ThemePref) preference).entry = which;
			entries = ((ThemePref) preference).entries;
		} else {
			((ViewStylePref) preference).entry = which;
			entries = ((ViewStylePref) preference).entries;
		}
		// The stored value is the row index, not its text; apply writes it in the background.
		preference.getSharedPreferences().edit().putInt(preference.getKey(), which).apply();
		// which must be a valid index into entries; for example, row 2 shows entries[2] as the
		// summary.
		preference.setSummary(entries[which]);
	}
}
