/*
 * Styles an activity's system bars. It resolves a light flag and a dark flag by running the two
 * StyleSpec providers against the window's resources, then picks a SystemBarImpl by API level. It
 * passes that implementation both specs, the window, the decor view and both flags.
 */
package unnamed;

import android.graphics.Color;
import android.os.Build;
import android.view.Window;

public abstract class SystemBarStyler {
    public static BaseSystemBarImpl cachedImpl = null;

    public static final void applyWindowStyle(
            androidx.activity.ComponentActivity activity,
            StyleSpec lightColors, StyleSpec darkColors
    ) {
        Window window = activity.getWindow();
        // The provider results are cast to Boolean and unboxed, so each must return a non-null
        // Boolean.
        boolean isLight = (Boolean) lightColors.provider.resolve(window.getDecorView().getResources());
        boolean isDark = (Boolean) darkColors.provider.resolve(window.getDecorView().getResources());

        SystemBarImpl impl = cachedImpl;

        if (impl == null) {
            // API levels are checked from newest to oldest, so each device gets the highest
            // implementation it supports.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // API 29 <=
                impl = new Api30SystemBarImpl();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // API 26 <=
                impl = new Api26SystemBarImpl();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // API 23 <=
                impl = new Api23SystemBarImpl();
            } else {
                // only the base implementation is cached
                BaseSystemBarImpl baseImpl = new BaseSystemBarImpl();
                impl = baseImpl;
                cachedImpl = baseImpl;
            }
        }

        impl.apply(lightColors, darkColors, activity.getWindow(), window.getDecorView(), isLight, isDark);
    }

    static {
        Color.argb(230, 255, 255, 255);
        Color.argb(128, 27, 27, 27);
    }
}
