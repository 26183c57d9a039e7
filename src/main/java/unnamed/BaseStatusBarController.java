/*
 * Holds a window and its AppListHelper, and changes the decor view's system UI visibility flags. A
 * light status bar request changes nothing here, so clearing a flag is the only thing that affects
 * the window.
 */
package unnamed;

import android.view.View;
import android.view.Window;

/**
 * The window's system bar controller below API 23 (core's WindowInsetsControllerCompat.Impl20):
 * light status bars are not supported there, so setLightStatusBar does nothing.
 */
public class BaseStatusBarController {
    public final Window window;
    public final AppListHelper keyboardController;

    public BaseStatusBarController(Window window, AppListHelper keyboardController) {
        this.window = window;
        this.keyboardController = keyboardController;
    }

    public void setLightStatusBar(boolean light) {
    }

    /** Clears the given system UI visibility flag on the decor view. */
    public void applySystemUiFlag(int flag) {
        View decorView = window.getDecorView();
        // The current flags are read first, so only the given bits are cleared and all others are
        // kept. For example, flags 0b110 with flag 0b010 leave 0b100.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~flag);
    }
}
