/*
 * Plain holder of an insets animation's type mask, interpolator and duration. impl starts null and
 * is set separately, and InsetsHost.onProgress reads it without a null check, so it must be set
 * first.
 */
package unnamed;

import android.view.animation.Interpolator;

/**
 * One running insets animation (WindowInsetsAnimationCompat); from API 30 impl holds the
 * platform animation.
 */
public final class InsetsAnimationState {
    public final int typeMask;
    public final Interpolator interpolator;
    public final long duration;
    public InsetsProgressWrapper impl;

    public InsetsAnimationState(int typeMask, Interpolator interpolator, long duration) {
        this.typeMask = typeMask;
        this.interpolator = interpolator;
        this.duration = duration;
    }
}
