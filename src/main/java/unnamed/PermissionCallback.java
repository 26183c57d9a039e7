/*
 * Acts on the user's yes to a permission prompt by opening the matching system screen; a no does
 * nothing.
 */
package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import g.app.gl.al.AdminReceiver;
import g.app.gl.al.R;

/**
 * The answer to GestureTask's permission prompts for the lock-screen action: 0 opens the
 * accessibility settings (to turn on ExpandNotificationAccessibilityService), 1 asks to make
 * AdminReceiver a device admin.
 */
public final class PermissionCallback implements TaskCallback {
    public final GestureTask task;
    /**
     * 0 opens the accessibility settings, and any other value takes the device admin path.
     */
    public final int mode;

    public PermissionCallback(GestureTask task, int mode) {
        this.task = task;
        this.mode = mode;
    }

    @Override
    public void onConfirmResult(ConfirmTask confirmTask, boolean confirmed, String key) {
        if (!confirmed) return;
        Context context = task.context;
        Intent intent;
        if (mode == 0) {
            intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        } else {
            // The system's admin confirmation screen shows the explanation string to the user.
            intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)
                    .putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, new ComponentName(context, AdminReceiver.class))
                    .putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, context.getString(R.string.adminPermissionMsg));
        }
        // Starting an activity from a context that isn't an Activity needs a new task, or
        // startActivity throws.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
