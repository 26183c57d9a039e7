package unnamed;

import android.view.animation.Animation;

/**
 * End of an open folder's opening animation (kind 1): the folder is active from then on.
 */
public final class AnimationListener implements Animation.AnimationListener {
    public final int kind;
    public final DragHelper helper;

    public AnimationListener(int kind, DragHelper helper) {
        this.kind = kind;
        this.helper = helper;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        helper.isActive = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
