/*
 * Drawer transparency slider listener. Every progress change, whether from the user or not, stores
 * the value, updates the percent label and reapplies the colours. mode is stored but not
 * consulted, and touch start and stop do nothing.
 */
package unnamed;

import android.widget.SeekBar;

import g.app.gl.al.R;
import g.app.gl.al.activity.AppDrawerBackground;

/**
 * Mode 0: the drawer transparency slider; BACKALPHAWALL takes the alpha (0-255) and the dialog
 * shows it in percent, the preview follows.
 */
public final class SeekChangeListener implements SeekBar.OnSeekBarChangeListener {
	public final int mode;
	public final AppDrawerBackground activity;

	public SeekChangeListener(int mode, AppDrawerBackground activity) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		FlagStore.putInt("BACKALPHAWALL", progress);
		// Integer percent of 255, rounded down. For example, 128 gives 12800 / 255 = 50, and 255
		// gives 100.
		activity.percentText.setText(String.format(activity.getString(R.string.percent), progress * 100 / 255));
		activity.applyWallColors();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
