/*
 * Holds one animation step: a fixed index, duration and optional interpolator, plus a raw progress
 * value that getValue maps through the interpolator.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class AnimationStep {

    public final int index;
    public final Interpolator interpolator;
    public final long duration;
    public float value;

    public AnimationStep(int index, Interpolator interpolator, long duration) {
        this.index = index;
        this.interpolator = interpolator;
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public void setValue(float value) {
        this.value = value;
    }

    /**
     * With no interpolator the raw value comes back unchanged; otherwise, for example, 0.5 is
     * returned as whatever the interpolator maps 0.5 to.
     */
    public float getValue() {
        return interpolator != null ? interpolator.getInterpolation(value) : value;
    }

    public int getIndex() {
        return index;
    }

}
