/*
 * Static utilities: converting any drawable to a bitmap, and reading a calendar item style's four
 * insets from a style resource. The private constructor prevents instances.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import g.app.gl.al.R;

/** Drawable and style helpers shared by ActionHelper's modes. */
public final class SharedHelper {
    private SharedHelper() {
    }

    /**
     * A drawable as a bitmap: a bitmap drawable gives its own bitmap, anything else is drawn at
     * its intrinsic size (1 px when it has none). Null gives null.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // A bitmap drawable whose bitmap is missing falls through to the drawing path below.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1. Clamping to 1 keeps createBitmap from
        // throwing on a zero or negative size.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        // A fresh ARGB_8888 bitmap is made on every call. For example, a 48x48 drawable costs 48 *
        // 48 * 4 = 9216 bytes.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // setBounds changes the drawable's own bounds, which other users of the same drawable will
        // see.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Stand-in for material's CalendarItemStyle.create: the insets of one calendar item style.
     */
    public static Rect createItemStyle(Context context, int styleResId) {
        // Rejects 0 before any attribute lookup is attempted.
        if (styleResId == 0) {
            throw new IllegalArgumentException("Cannot create a CalendarItemStyle with a styleResId of 0");
        }
        TypedArray array = context.obtainStyledAttributes(styleResId, R.styleable.MaterialCalendarItem);
        // A missing inset defaults to 0. getDimensionPixelOffset truncates dimensions to whole
        // pixels.
        Rect insets = new Rect(array.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetLeft, 0),
                array.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetTop, 0),
                array.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetRight, 0),
                array.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetBottom, 0));
        // After recycling, the TypedArray must not be read, which is why the insets are copied
        // into the Rect first.
        array.recycle();
        return insets;
    }
}
