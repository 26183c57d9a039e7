/*
 * Callback contract for a gesture performed on a HomeGestureOverlay.
 */
package unnamed;

import android.gesture.Gesture;

import g.app.gl.al.HomeGestureOverlay;

public interface OverlayGestureListener {
    void onGesturePerformed(final HomeGestureOverlay overlay, final Gesture gesture);
}
