/*
 * Stores the gesture width preference on every slider change, and mirrors it in a label and a
 * square preview.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import g.app.gl.al.preference.GestureSizeSeekBar;

/**
 * GestureSizeSeekBar's slider: the label shows the width as a percent of the maximum, the preview
 * square is twice the width, and the width in px is stored as it moves.
 */
public final class GestureSizeListener implements SeekBar.OnSeekBarChangeListener {
	public final TextView label;
	public final int max;
	public final LinearLayout.LayoutParams previewParams;
	public final ImageView preview;
	public final GestureSizeSeekBar preference;

	public GestureSizeListener(TextView label, int max, LinearLayout.LayoutParams previewParams, ImageView preview, GestureSizeSeekBar preference) {
		this.label = label;
		this.max = max;
		this.previewParams = previewParams;
		this.preview = preview;
		this.preference = preference;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// The percent is integer division: progress 50 of max 200 shows 25. max must be above
		// zero.
		label.setText(label.getContext().getString(2131952347, progress * 100 / max));
		// The preview side is twice the progress, so 50 gives a 100-pixel square.
		previewParams.width = previewParams.height = progress * 2;
		preview.setLayoutParams(previewParams);
		preference.size = progress;
		// The value is written on each change, whether or not the user made it. apply commits in
		// the background, so dragging does not wait on disk.
		preference.getSharedPreferences().edit().putInt(preference.getKey(), progress).apply();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
