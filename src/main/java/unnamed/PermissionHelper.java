/*
 * Wraps the support library's runtime permission request for one activity.
 */
package unnamed;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Asks the user for runtime permissions from the home screen. */
public final class PermissionHelper {
    /**
     * Answers come back in the activity's permission result callback with this code, so it can
     * tell them apart from other requests.
     */
    public static final int REQUEST_CODE = 300;
    public final Activity activity;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public void request(String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }
}
