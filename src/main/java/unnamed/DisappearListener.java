/*
 * Hides a view when an exit animation finishes, then takes it out of whatever parent it has; start
 * and repeat events are ignored.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

/** When the exit animation of animatedView ends, view is hidden and taken out of its parent. */
public final class DisappearListener implements Animation.AnimationListener {
    public final View view;
    public final ViewGroup animatedView;

    public DisappearListener(View view, ViewGroup animatedView) {
        this.view = view;
        this.animatedView = animatedView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
        // Removed after the animation pass, as a parent may not lose children while drawing.
        view.post(() -> {
            // The parent is read again when the posted task runs, since the view may have left it
            // by then.
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
