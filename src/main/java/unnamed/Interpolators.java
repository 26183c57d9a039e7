/*
 * Holds one LinearInterpolator that all callers share, because the interpolator keeps no
 * per-animation state.
 */
package unnamed;

import android.view.animation.LinearInterpolator;

/**
 * Stand-in for material's AnimationUtils.
 * Shared interpolators of the material widgets.
 */
public final class Interpolators {
    public static final LinearInterpolator linear = new LinearInterpolator();
}
