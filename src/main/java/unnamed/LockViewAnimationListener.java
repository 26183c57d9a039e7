/*
 * Moves a lock-view dot along a straight line as an animator runs. It interpolates x and y between
 * start and end by the animated fraction and redraws the view each frame.
 */
package unnamed;

import android.animation.ValueAnimator;

import g.app.gl.al.pattern.MaterialLockView;

public final class LockViewAnimationListener implements ValueAnimator.AnimatorUpdateListener {
   public final AnimationHolder dot;
   public final float sx;
   public final float ex;
   public final float sy;
   public final float ey;
   public final MaterialLockView lockView;

   public LockViewAnimationListener(AnimationHolder dot, float sx, float ex, float sy, float ey, MaterialLockView lockView) {
      this.dot = dot;
      this.sx = sx;
      this.ex = ex;
      this.sy = sy;
      this.ey = ey;
      this.lockView = lockView;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      int flag = MaterialLockView.STATE_FLAG;
      Object animatedValue = animator.getAnimatedValue();
      float fraction = (Float) animatedValue;
      float remaining = 1.0F - fraction;
      float startPart = this.sx * remaining;
      // This is linear interpolation: fraction 0.25 with sx 0 and ex 100 gives x = 25. x goes to
      // endValue and y to currentValue.
      float x = this.ex * fraction + startPart;
      AnimationHolder holder = this.dot;
      holder.endValue = x;
      float startYPart = remaining * this.sy;
      holder.currentValue = fraction * this.ey + startYPart;
      this.lockView.invalidate();
   }
}
