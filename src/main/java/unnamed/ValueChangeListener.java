/*
 * Keeps a SeekbarPref's label, in-memory value and stored setting in step with its slider on every
 * progress change; starting and stopping a drag do nothing.
 */
package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import g.app.gl.al.preference.SeekbarPref;

/** SeekbarPref's slider: the label shows ten times the value, which is stored as it moves. */
public final class ValueChangeListener implements SeekBar.OnSeekBarChangeListener {
	public final TextView label;
	public final SeekbarPref preference;

	public ValueChangeListener(TextView label, SeekbarPref preference) {
		this.label = label;
		this.preference = preference;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// The label shows progress times ten; for example, progress 7 formats 70 into the string.
		label.setText(label.getContext().getString(2131952322, progress * 10));
		preference.value = progress;
		// apply writes in the background, so each step saves without blocking; changes made from
		// code are stored too, not only the user's.
		preference.getSharedPreferences().edit().putInt(preference.getKey(), progress).apply();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
