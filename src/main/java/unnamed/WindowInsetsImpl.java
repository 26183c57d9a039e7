/*
 * Backs the compat insets with one platform WindowInsets object. The system window insets are read
 * from that object lazily and cached. The root insets, system UI flags and the root view's visible
 * insets are pushed in by WindowInsetsCompat.wrap through the setters and applyToView. applyToView
 * reads the view's AttachInfo through the fields that AttachInfoReflection holds, and keeps empty
 * insets when they are unavailable or unreadable.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

/**
 * WindowInsetsCompat's implementation over platform insets (core's Impl20): system window
 * insets, roundness and the root view's data.
 */
public class WindowInsetsImpl extends InsetsCompatImpl {
    public final WindowInsets platformInsets;
    /** The root view's visible insets, copied when the insets are tied to a root view. */
    public EdgeInsets cachedCutout;
    /** The window's system UI visibility flags. */
    public int flags;
    public WindowInsetsCompat rootInsets;
    public EdgeInsets systemWindowInsets;

    public WindowInsetsImpl(WindowInsetsCompat insets, WindowInsets platformInsets) {
        super(insets);
        this.platformInsets = platformInsets;
    }

    public static boolean equalsOrNull(int flags, int otherFlags) {
        return flags == otherFlags;
    }

    @Override
    public EdgeInsets getWindowInsets() {
        // Built on the first call and reused, so the four platform getters run once per object;
        // the platform reference is final and WindowInsets is immutable, so the cache cannot go
        // stale.
        if (systemWindowInsets == null) {
            systemWindowInsets = EdgeInsets.of(platformInsets.getSystemWindowInsetLeft(), platformInsets.getSystemWindowInsetTop(),
                    platformInsets.getSystemWindowInsetRight(), platformInsets.getSystemWindowInsetBottom());
        }
        return systemWindowInsets;
    }

    @Override
    public boolean isRound() {
        return platformInsets.isRound();
    }

    @Override
    public void setRootWindowInsets(WindowInsetsCompat rootWindowInsets) {
        rootInsets = rootWindowInsets;
    }

    @Override
    public void setVisibility(int types) {
        flags = types;
    }

    /** Copies the root view's visible insets from its AttachInfo; none are known when that fails. */
    @Override
    public void applyToView(View view) {
        // Reset first, so a call that returns early or fails to read leaves empty insets rather
        // than an earlier view's values.
        cachedCutout = EdgeInsets.EMPTY;
        if (!AttachInfoReflection.available) {
            return;
        }
        try {
            Object attachInfo = AttachInfoReflection.attachInfo.get(view);
            if (attachInfo != null) {
                Rect visible = (Rect) AttachInfoReflection.visibleInsets.get(attachInfo);
                if (visible != null) {
                    cachedCutout = EdgeInsets.of(visible.left, visible.top, visible.right, visible.bottom);
                }
            }
        } catch (IllegalAccessException e) {
            // leaves the insets empty
        }
    }
}
