/*
 * Builds platform insets-animation bounds. prepare does nothing, so create works whether or not
 * prepare was called first.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsetsAnimation;

/**
 * Stand-in for androidx.core's WindowInsetsAnimationCompat bounds helpers.
 * Builds the platform bounds of an insets animation (API 30).
 */
public final class BoundsHelper {
    /**
     * Nothing to set up on the platform; kept for the call before create.
     */
    public static void prepare() {
    }

    public static WindowInsetsAnimation.Bounds create(Insets lower, Insets upper) {
        // Lower comes first and upper second, matching the platform constructor's order.
        return new WindowInsetsAnimation.Bounds(lower, upper);
    }
}
