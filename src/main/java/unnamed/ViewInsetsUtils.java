/*
 * Static view helpers: one wraps the view's root window insets in WindowInsetsCompat and returns
 * null when the view has none; the other sets scroll indicators.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class ViewInsetsUtils {
    public static WindowInsetsCompat
    getRootWindowInsetsCompat(View view) {
        WindowInsetsCompat windowInsetsCompat;

        WindowInsets insets = view.getRootWindowInsets();

        if (insets == null) {
            windowInsetsCompat = null;
        } else {
            windowInsetsCompat = WindowInsetsCompat.wrap(null, insets);
            // Before the wrapper is returned, it records itself as the root insets and is handed
            // the view's root view.
            windowInsetsCompat.impl.setRootWindowInsets(windowInsetsCompat);
            windowInsetsCompat.impl.applyToView(view.getRootView());
        }

        return windowInsetsCompat;
    }

    public static void setScrollIndicatorsCompat(
            View view, int indicators, int mask) {
        view.setScrollIndicators(indicators, mask);
    }
}
