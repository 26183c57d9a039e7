package unnamed;

import android.view.ViewPropertyAnimator;

/**
 * Stand-in for the ActionBarOverlayLayout state that its hide-on-scroll animator listener clears
 * (PanelAnimationListener type 0): the running action-bar animation, and whether a fling started it.
 */
public class ActionBarHideState {
    public ViewPropertyAnimator topAnimator;
    public boolean animatingForFling;
}
