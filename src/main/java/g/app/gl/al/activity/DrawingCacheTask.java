/*
 * Turns the image view's drawing cache into WallpaperSet.sourceBitmap, cut to the view's size,
 * then saves it and posts the crop callback to the UI thread. Any failure, an out-of-memory error
 * included, is caught as Throwable. It is reported on the UI thread by dismissing the progress
 * dialog and showing an error.
 */
package g.app.gl.al.activity;

import android.graphics.Bitmap;

import g.app.gl.al.R;

/**
 * Mode 0: WallpaperSet's crop, run on a worker thread. What the image view shows (its drawing
 * cache, built on the UI thread) becomes the image, which is saved; the crop callback then runs on
 * the UI thread, or an error dialog shows.
 */
public final class DrawingCacheTask implements Runnable {
    public final WallpaperSet activity;
    public final int mode;

    public DrawingCacheTask(WallpaperSet activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        try {
            Bitmap cache = activity.imageView.getDrawingCache(true);
            // Clipped to the smaller of view and cache in each dimension: a 1200x1000 cache
            // against a 1080x1920 view yields 1080x1000.
            WallpaperSet.sourceBitmap = Bitmap.createBitmap(cache, 0, 0, Math.min(activity.viewWidth, cache.getWidth()), Math.min(activity.viewHeight, cache.getHeight()));
            activity.saveWallpaper();
            // View and dialog work happens only on the UI thread; this thread only builds and
            // saves the bitmap.
            activity.runOnUiThread(activity.cropCallback);
        } catch (Throwable e) {
            activity.runOnUiThread(() -> {
                activity.progressDialog.dismiss();
                activity.showErrorDialog(R.string.some_error_occured);
            });
        }
    }
}
