package g.app.gl.al.activity;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * WallpaperSet's one-finger pan. WallpaperSet.onTouch drives it: updateState measures how far the
 * focus of the pointers moved since previousEvent (focusDelta) and the pressure now and then.
 */
public final class PanGestureDetector {
    public final Context context;
    public final WallpaperCallback listener;
    public boolean inProgress;
    public MotionEvent previousEvent;
    public float currentPressure, previousPressure;
    public final PointF focusDelta = new PointF();

    public PanGestureDetector(Context context, WallpaperCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    public void resetState() {
        if (previousEvent != null) {
            previousEvent.recycle();
            previousEvent = null;
        }
        inProgress = false;
    }

    public void updateState(MotionEvent event) {
        PointF current = focus(event), previous = focus(previousEvent);
        focusDelta.set(current.x - previous.x, current.y - previous.y);
        currentPressure = event.getPressure(event.getActionIndex());
        previousPressure = previousEvent.getPressure(previousEvent.getActionIndex());
    }

    private static PointF focus(MotionEvent event) {
        float x = 0, y = 0;
        int count = event.getPointerCount();
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        return new PointF(x / count, y / count);
    }
}
