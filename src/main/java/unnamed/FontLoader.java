/*
 * Loads a font resource through ResourcesCompat in one of two ways: it blocks and returns the
 * typeface, or it loads asynchronously and posts the result to a callback on the main thread.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

/** Stand-in for core's ResourcesCompat font loading. */
public final class FontLoader {
    public static final ThreadLocal typedValueCache = new ThreadLocal();

    private FontLoader() {
    }

    /**
     * Loads the font resource. With a callback the result is also reported to it, on the main
     * thread; a font still loading reports later and returns null here.
     */
    public static Typeface loadFont(Context context, int resId, TypedValue value, int style, FontCallback callback,
                                    boolean isRequestFromLayoutInflator, boolean isCachedOnly) {
        // The resource is resolved into value first, with references followed, so the caller's
        // TypedValue describes the font even when loading is asynchronous.
        context.getResources().getValue(resId, value, true);
        if (callback == null) {
            return ResourcesCompat.getFont(context, resId);
        }
        ResourcesCompat.getFont(context, resId, callback, new Handler(Looper.getMainLooper()));
        // The callback path never returns a typeface here, so callers must take it from the
        // callback.
        return null;
    }
}
