/*
 * Changes the ActivityOptions in place and returns the same object; below API 34 the options are
 * returned unchanged.
 */
package unnamed;

import android.app.ActivityOptions;
import android.os.Build;

/** Options for starting an activity on behalf of the home screen. */
public final class BackgroundStartOptions {
    /** From API 34 a start made from a widget host must allow background activity starts itself. */
    public static ActivityOptions allowBackgroundStart(ActivityOptions options) {
        if (Build.VERSION.SDK_INT >= 34) {
            options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
        }
        return options;
    }
}
