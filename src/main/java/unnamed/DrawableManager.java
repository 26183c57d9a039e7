/*
 * Loads drawables through AppCompatResources from one shared instance, created on first use.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Stand-in for appcompat's AppCompatDrawableManager: one shared instance whose manager loads
 * drawables with appcompat's tinting and vector support.
 */
public final class DrawableManager {
    private static DrawableManager instance;

    /**
     * Points at the instance itself, so get().manager and get() are the same object.
     */
    public final DrawableManager manager = this;

    /**
     * Synchronized, so threads racing on the first call still get the same instance.
     */
    public static synchronized DrawableManager get() {
        if (instance == null) {
            instance = new DrawableManager();
        }
        return instance;
    }

    /** failIfNotKnown is kept for the callers; AppCompatResources already returns null for unknown ids. */
    public Drawable getDrawable(Context context, int resId, boolean failIfNotKnown) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
