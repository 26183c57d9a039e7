/*
 * Thin forwarder: the type mask, the interpolated fraction and the fraction setter all go straight
 * to the wrapped platform WindowInsetsAnimation, which needs API 30.
 */
package unnamed;

import android.view.WindowInsetsAnimation;

/**
 * Stand-in for androidx.core's WindowInsetsAnimationCompat.Impl30.
 * The platform insets animation behind an InsetsAnimationState (API 30).
 */
public final class InsetsProgressWrapper {
    public final WindowInsetsAnimation animation;

    public InsetsProgressWrapper(WindowInsetsAnimation animation) {
        this.animation = animation;
    }

    public int getTypeMask() {
        return animation.getTypeMask();
    }

    public float getInterpolatedFraction() {
        return animation.getInterpolatedFraction();
    }

    /**
     * This sets the raw fraction; getInterpolatedFraction then reports it after the animation's
     * interpolator has been applied.
     */
    public void setFraction(float fraction) {
        animation.setFraction(fraction);
    }
}
