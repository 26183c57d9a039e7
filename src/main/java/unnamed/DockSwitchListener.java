/*
 * Recomputes the dock preview's margins on any switch change.
 */
package unnamed;

import android.widget.CompoundButton;

import g.app.gl.al.activity.DockBackground;

/** Mode 1: a dock margin or navigation-bar switch; the preview's margins follow. */
public final class DockSwitchListener implements CompoundButton.OnCheckedChangeListener {
	public final DockBackground activity;
	public final int mode;

	public DockSwitchListener(DockBackground activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		// Neither mode nor the new checked state is passed on; updateMargins runs for every change
		// and the dock is marked as changed.
		activity.updateMargins();
		activity.dockChanged = true;
	}
}
