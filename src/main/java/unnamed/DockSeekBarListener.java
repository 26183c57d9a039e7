/*
 * Applies a dock slider's progress to the background preview. The stroke width goes straight to
 * the drawable, while a corner radius is first stored on the activity. Every change then reapplies
 * the corners and marks the dock as changed.
 */
package unnamed;

import android.widget.SeekBar;

import g.app.gl.al.activity.DockBackground;

/**
 * A dock background slider: 0 the stroke width, 1 to 4 the right-top, right-bottom, left-top and
 * left-bottom corner radius. The preview follows.
 */
public final class DockSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	public final DockBackground activity;
	public final int index;

	public DockSeekBarListener(DockBackground activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		switch (index) {
			case 0:
				// Before the drawable exists the width is dropped, but the corners are still
				// reapplied below.
				if (activity.backgroundDrawable != null) {
					activity.backgroundDrawable.setStroke(progress, activity.strokeColor);
				}
				break;
			case 1:
				activity.rightTopRadius = progress;
				break;
			case 2:
				activity.rightBottomRadius = progress;
				break;
			case 3:
				activity.leftTopRadius = progress;
				break;
			// Any index above 3 lands here.
			default:
				activity.leftBottomRadius = progress;
		}
		activity.applyCorners();
		activity.dockChanged = true;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
