/*
 * Pairs a context with a mode number so that callers can load drawables. loadDrawable resolves a
 * resource id through that context and its theme.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Holds a context for loading, by mode: 3 loads GestureTask's action icons; 2 is the fingerprint
 * manager holder of the biometric check (ActionHelper).
 */
public final class AppLoadTask {
    public final Context context;
    public final int mode;

    public AppLoadTask(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    public Drawable loadDrawable(int resId) {
        return context.getDrawable(resId);
    }
}
