/*
 * A single mutable slot for the animator now moving the view, shared with its listener.
 */
package unnamed;

import android.view.ViewPropertyAnimator;

/**
 * Stand-in for the HideBottomViewOnScrollBehavior state that its animator listener clears
 * (PanelAnimationListener type 4): the animation that is moving the view.
 */
public class HideOnScrollState {
    public ViewPropertyAnimator currentAnimator;
}
