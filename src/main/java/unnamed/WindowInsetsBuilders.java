/*
 * Static wrappers around android.view.WindowInsets.Builder: two create a builder, empty or copied
 * from existing insets, and the rest each set one inset type on a given builder, which the caller
 * then builds.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;

public abstract class WindowInsetsBuilders {

    /**
     * Returns a builder with no insets set; each setter below changes it in place.
     */
    public static WindowInsets.Builder createInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder createInsetsBuilderFrom(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }

    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets i) {
        builder.setSystemWindowInsets(i);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets i) {
        builder.setStableInsets(i);
    }

    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets i) {
        builder.setSystemGestureInsets(i);
    }

    public static void setMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets i) {
        builder.setMandatorySystemGestureInsets(i);
    }

    public static void setTappableElementInsets(WindowInsets.Builder builder, Insets i) {
        builder.setTappableElementInsets(i);
    }
}
