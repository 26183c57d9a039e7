/*
 * Light mode clears one window flag, adds another and ORs 0x2000 into the decor view's system UI
 * visibility, keeping its other bits. The other branch passes 8192, the same bit, to
 * applySystemUiFlag.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public class LightStatusBarController extends BaseStatusBarController {
    public LightStatusBarController(Window window, AppListHelper appListHelper) {
        super(window, appListHelper);
    }

    @Override
    public final void setLightStatusBar(boolean light) {
        if (light) {
            this.window.clearFlags(67108864);
            this.window.addFlags(Integer.MIN_VALUE);
            View decorView = this.window.getDecorView();
            decorView.setSystemUiVisibility(0x2000 | decorView.getSystemUiVisibility());
        } else {
            applySystemUiFlag(8192);
        }
    }
}
