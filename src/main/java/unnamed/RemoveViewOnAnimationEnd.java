/*
 * Animation listener that removes the given child from its parent once the animation ends; start
 * and repeat are ignored, so the child stays attached while it runs.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.animation.Animation;

public final class RemoveViewOnAnimationEnd implements Animation.AnimationListener {
	public final ViewGroup parent;
	public final ViewGroup child;

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		this.parent.removeView(this.child);
	}

	public RemoveViewOnAnimationEnd(ViewGroup parent, ViewGroup child) {
		this.parent = parent;
		this.child = child;
	}
}
