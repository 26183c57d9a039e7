/*
 * Frame callback for HomeGestureOverlay that finishes a gesture. While the overlay is fading out,
 * it lowers the paint alpha each frame and resets the gesture state once the fade time has passed.
 * Outside a fade, it either flags a reset when cancelRequested is set, or notifies the gesture
 * listeners and resets at once.
 */
package unnamed;

import android.view.animation.AnimationUtils;

import g.app.gl.al.HomeGestureOverlay;

import java.util.ArrayList;

public final class OverlayFadeRunnable implements Runnable {
    public boolean notifyListeners;
    public boolean cancelRequested;
    public final HomeGestureOverlay overlay;

    public OverlayFadeRunnable(HomeGestureOverlay parent) {
        this.overlay = parent;
    }

    @Override
    public void run() {
        ArrayList<OverlayGestureListener> listeners = this.overlay.gestureListeners;
        if (this.overlay.isFadingOut) {
            long currentAnimationTime = AnimationUtils.currentAnimationTimeMillis();
            float interpolatedTime;
            long duration = overlay.fadeDuration;
            // The fade is finished: listeners hear of the gesture only if notifyListeners is set,
            // then the path, gesture and flags are cleared and full opacity is restored.
            if (currentAnimationTime - this.overlay.fadeStart > duration) {
                if (notifyListeners) {
                    for (int i = 0, count = listeners.size(); i < count; i++) {
                        OverlayGestureListener listener = listeners.get(i);
                        listener.onGesturePerformed(this.overlay, this.overlay.currentGesture);
                    }
                }
                this.overlay.previousWasGesturing = false;
                this.overlay.isFadingOut = false;
                this.overlay.fadingHasStarted = false;
                this.overlay.getGesturePath().rewind();
                overlay.currentGesture = null;
                HomeGestureOverlay.setPaintAlpha(overlay, 255);
            } else {
                this.overlay.fadingHasStarted = true;
                // Elapsed time becomes a fraction of duration clamped to 0..1; for example,
                // fadeStart 1000, duration 400 and now 1100 give 0.25, which a linear interpolator
                // turns into alpha 0.75 and paint alpha 191.
                interpolatedTime = Math.max(0.0f, Math.min(1.0f, (float) (currentAnimationTime - this.overlay.fadeStart) / (float) duration));
                float interpolation = overlay.interpolator.getInterpolation(interpolatedTime);
                overlay.fadingAlpha = 1.0f - interpolation;
                HomeGestureOverlay.setPaintAlpha(overlay, (int) (255.0f * overlay.fadingAlpha));
                // Reposts itself about every 16 ms until the elapsed time exceeds duration.
                this.overlay.postDelayed(this, 16L);
            }
        } else if (cancelRequested) {
            this.overlay.resetGesture = true;
        } else {
            for (int i = 0, count = listeners.size(); i < count; i++) {
                OverlayGestureListener listener = listeners.get(i);
                listener.onGesturePerformed(this.overlay, this.overlay.currentGesture);
            }
            overlay.fadingHasStarted = false;
            overlay.getGesturePath().rewind();
            overlay.currentGesture = null;
            overlay.previousWasGesturing = false;
            HomeGestureOverlay.setPaintAlpha(overlay, 255);
        }
        // Redraws on every run so each alpha step or reset becomes visible.
        overlay.invalidate();
    }
}
