/*
 * Builds insets on older platforms by starting from empty platform insets and changing their
 * system-window insets. Stable insets are kept aside and set on the wrapped result in build. If
 * the reflective constructor fails, platformInsets stays null from then on and system-window
 * insets are dropped.
 */
package unnamed;

import android.graphics.Rect;
import android.view.WindowInsets;

/**
 * Builder below API 29, where WindowInsets has no public builder: starts from empty platform
 * insets made through the hidden WindowInsets(Rect) constructor, and keeps the stable insets on
 * the result. Without that constructor the result holds no platform insets.
 */
public class DefaultInsetsBuilder extends InsetsBuilder {
    public WindowInsets platformInsets;
    public EdgeInsets stableInsets;

    public DefaultInsetsBuilder() {
        try {
            // Creates empty platform insets through the Rect constructor by reflection. Any
            // reflective failure leaves the field null.
            platformInsets = WindowInsets.class.getConstructor(Rect.class).newInstance(new Rect());
        } catch (ReflectiveOperationException e) {
            platformInsets = null;
        }
    }

    @Override
    public void setSystemWindowInsets(EdgeInsets insets) {
        if (platformInsets != null) {
            // replaceSystemWindowInsets returns a new object, so the field must be reassigned to
            // keep the change.
            platformInsets = platformInsets.replaceSystemWindowInsets(insets.left, insets.top, insets.right, insets.bottom);
        }
    }

    @Override
    public void setStableInsets(EdgeInsets insets) {
        stableInsets = insets;
    }

    @Override
    public WindowInsetsCompat build() {
        WindowInsetsCompat result = WindowInsetsCompat.wrap(null, platformInsets);
        if (stableInsets != null) {
            // Stable insets go onto the wrapper's implementation after wrapping, and only when
            // some were set.
            result.impl.setStableInsets(stableInsets);
        }
        return result;
    }
}
