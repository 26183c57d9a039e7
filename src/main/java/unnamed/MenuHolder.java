/*
 * Wraps an action mode for platform callers while keeping the same mode in a field of its own, set
 * once in the constructor.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.SupportActionModeWrapper;

/** An appcompat action mode seen as a platform one (appcompat's SupportActionModeWrapper); b is the wrapped mode. */
public class MenuHolder extends SupportActionModeWrapper {
    public final ActionMode b;

    public MenuHolder(Context context, ActionMode mode) {
        super(context, mode);
        this.b = mode;
    }
}
