/*
 * Holds an animator together with the start, current and end float values of its animation.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AnimationHolder
{
    public ValueAnimator animator;
    public float currentValue;
    public float endValue;
    public float startValue;
}
