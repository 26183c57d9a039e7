/*
 * Applies bar styling only by letting the window content draw behind the bars. The styles, the
 * view and both darkness flags are ignored.
 */
package unnamed;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;

/** Below API 23: the content is laid out behind the bars, which keep their colours. */
public class BaseSystemBarImpl implements SystemBarImpl {
    @Override
    public void apply(StyleSpec statusBarStyle, StyleSpec navigationBarStyle, Window window, View view,
            boolean statusBarIsDark, boolean navigationBarIsDark) {
        WindowCompat.setDecorFitsSystemWindows(window, false);
    }
}
