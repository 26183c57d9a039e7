/*
 * Turns off the decor's fitting to system windows, so the window's own views must apply the system
 * bar insets.
 */
package unnamed;

import android.view.Window;

/** Window set-up of the editors shown over the wallpaper. */
public final class WindowHelper {
	/** Draws the window behind the system bars (API 30 and up). */
	public static void configureWindow(Window window) {
		// Available from API 30 only; callers on older platforms must not reach this line.
		window.setDecorFitsSystemWindows(false);
	}
}
