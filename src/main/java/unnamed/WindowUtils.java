/*
 * One platform call: with decor fitting off, the window's views must handle the system bar insets
 * themselves.
 */
package unnamed;

import android.view.Window;

/** Window set-up of the lock screen on API 30 and up: it draws behind the system bars. */
public final class WindowUtils {
    public static void prepareWindow(Window window) {
        window.setDecorFitsSystemWindows(false);
    }
}
