/*
 * Holds only the animator and the reset hook; restarting is left to the end listener that uses
 * them.
 */
package unnamed;

import android.animation.Animator;

/**
 * A repeating animation (material's indeterminate indicator delegates, PanelAnimationListener
 * type 3): when animator ends, reset() puts the animated values back to their start and the
 * animator runs again.
 */
public abstract class LoopAnimation {
    public Animator animator;

    public abstract void reset();
}
