/*
 * Quintic easing curve: mode 0 eases in as t to the fifth power, and any other mode eases out.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class QuinticInterpolator implements Interpolator {
    public final int mode;

    public QuinticInterpolator(int mode) {
        this.mode = mode;
    }

    @Override
    public final float getInterpolation(float t) {
        float tnnnn;
        switch (this.mode) {
            case 0:
                tnnnn = t * t * t * t * t;
                break;
            default:
                // Mirror of the fifth power for easing out; for example, t = 0.5 gives (-0.5)^5 +
                // 1 = 0.96875.
                tnnnn = (t - 1.0F) * (t - 1.0F) * (t - 1.0F) * (t - 1.0F) * (t - 1.0F) + 1.0F;
        }

        return tnnnn;
    }
}
