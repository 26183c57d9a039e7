/*
 * Takes the photo picker's result and hands a chosen image to WallpaperSet.
 */
package unnamed;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import g.app.gl.al.activity.WallpaperSet;

/** The image picked in the photo picker: WallpaperSet loads it; nothing picked leaves it as it is. */
public final class PickResultCallback implements ActivityResultCallback<Uri> {
    public final WallpaperSet activity;

    public PickResultCallback(WallpaperSet activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Uri uri) {
        // A cancelled picker delivers null, so the activity is left as it is.
        if (uri != null) {
            activity.loadImage(uri);
        }
    }
}
