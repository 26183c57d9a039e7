/*
 * Looks up three hidden fields by reflection once, when the class is loaded, and makes them
 * accessible. Callers must check available before reading any of them.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import java.lang.reflect.Field;

/**
 * The hidden View.mAttachInfo and its visible and stable inset rects, which give a view's
 * window insets before API 23. available is false when any of them cannot be reached.
 */
public final class AttachInfoReflection {
    public static Field attachInfo;
    public static Field visibleInsets;
    public static Field stableInsets;
    public static boolean available;

    static {
        try {
            attachInfo = View.class.getDeclaredField("mAttachInfo");
            attachInfo.setAccessible(true);
            Class<?> infoClass = Class.forName("android.view.View$AttachInfo");
            visibleInsets = infoClass.getDeclaredField("mVisibleInsets");
            visibleInsets.setAccessible(true);
            stableInsets = infoClass.getDeclaredField("mStableInsets");
            stableInsets.setAccessible(true);
            // This is set only after all three lookups succeed, so a partial result leaves
            // available false.
            available = true;
        } catch (ReflectiveOperationException | RuntimeException e) {
            // Any failure is logged and swallowed. A field that was reached before the failure
            // stays set but must not be relied on.
            Log.w("WindowInsetsCompat", "Failed to get visible insets from AttachInfo " + e.getMessage(), e);
        }
    }
}
