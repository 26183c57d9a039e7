/*
 * Renders a Picture into a new Bitmap using the platform's Bitmap.createBitmap(Picture).
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Picture;

public abstract class PictureUtils {
    public static Bitmap toBitmap(Picture src) {
        return Bitmap.createBitmap(src);
    }
}
