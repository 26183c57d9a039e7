/*
 * Holds one of several callbacks, chosen by mode, and acts on owner, which each role casts to the
 * type it needs. The colour, dismiss, choice and name methods each serve one role. The fields
 * content, helper and dialog are filled only for the roles that use them.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.preference.Preference;

import g.app.gl.al.activity.AppDrawerBackground;
import g.app.gl.al.activity.IconEdit;
import g.app.gl.al.preference.ColourPickerPreference;
import g.app.gl.al.preference.ColourPickerPreferenceNoAlpha;
import g.app.gl.al.preference.HomeAnimPref;

/**
 * A callback or holder whose role the mode picks; owner is what it acts on.
 * 5: the app drawer label colour (APPSCOLR). 10, 11: the colour of a ColourPickerPreference (with
 * and without alpha). 19: FakeLock's helper. 20: a MessageBar's default dismiss. 22: GLsettings'
 * shortcut picker. 24: HomeAnimPref's choice. 25: IconEdit's new label.
 * Library roles: mode 27 holds an InputContentInfoCompat's content; the EditText constructor is
 * emoji2's EmojiEditTextHelper, whose helper does the work; dialog is read by the biometric
 * callback.
 */
public final class ContentPayload implements OnColorSelectedListener, DismissHandler, DialogChoiceListener, InputCallback {
	public final int mode;
	public final Object owner;
	public Object content;
	public Object helper;
	public Object dialog;

	public ContentPayload(int mode, Object owner) {
		this.mode = mode;
		this.owner = owner;
		// For mode 27 the owner is also the content, so both fields hold the same object.
		if (mode == 27) {
			content = owner;
		}
	}

	/**
	 * This constructor always uses mode 17 and makes the helper from the same edit text.
	 */
	public ContentPayload(EditText editText) {
		this.mode = 17;
		this.owner = editText;
		this.helper = new ActionHelper(editText, 17);
	}

	@Override
	public void onColorSelected(ColorPickerDialog picker, int color) {
		// Mode 5 saves APPSCOLR and applies the colour to the drawer. It never takes the
		// preference path below.
		if (mode == 5) {
			AppDrawerBackground activity = (AppDrawerBackground) owner;
			FlagStore.putInt("APPSCOLR", color);
			activity.applyAppsColor(color);
			activity.colorChanged = true;
			return;
		}
		Preference preference = (Preference) owner;
		// A change listener that rejects the colour stops it here, before the field or the stored
		// value changes.
		if (!preference.callChangeListener(color)) {
			return;
		}
		// Mode 10 casts to the alpha preference. Every other mode, 11 included, casts to the
		// no-alpha one.
		if (mode == 10) {
			((ColourPickerPreference) owner).colour = color;
		} else {
			((ColourPickerPreferenceNoAlpha) owner).colour = color;
		}
		preference.getSharedPreferences().edit().putInt(preference.getKey(), color).apply();
	}

	@Override
	public void dismiss(RelativeLayout container, ViewGroup bar) {
		container.removeView(bar);
	}

	@Override
	public void onLoaded(ChoiceDialog dialog) {
	}

	/**
	 * Here onError handles the HomeAnimPref choice: the picked index is the entry, the stored int
	 * and the summary. For which = 2 the summary is entries[2].
	 */
	@Override
	public void onError(ChoiceDialog dialog, int which, String tag) {
		HomeAnimPref preference = (HomeAnimPref) owner;
		preference.entry = which;
		preference.getSharedPreferences().edit().putInt(preference.getKey(), which).apply();
		preference.setSummary(preference.entries[which]);
	}

	@Override
	public boolean onNameEntered(String name) {
		IconEdit edit = (IconEdit) owner;
		edit.newLabel = name;
		edit.labelChanged = true;
		edit.saveChanges();
		edit.editState.label = name;
		edit.labelView.setText(name);
		// Only app entries get the reset-label option. For other entries the option is left as it
		// was.
		if (edit.isAppEntry()) {
			edit.setResetLabelEnabled(true);
		}
		edit.labelDialog.hideDialog();
		return true;
	}
}
