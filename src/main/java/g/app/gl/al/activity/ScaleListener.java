package g.app.gl.al.activity;

import android.view.ScaleGestureDetector;

/** WallpaperSet's pinch: the zoom follows the fingers (onTouch keeps it within its limits). */
public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final WallpaperSet activity;

    public ScaleListener(WallpaperSet activity) {
        this.activity = activity;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        activity.scale *= detector.getScaleFactor();
        return true;
    }
}
