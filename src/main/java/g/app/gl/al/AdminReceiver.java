package g.app.gl.al;

import android.app.admin.DeviceAdminReceiver;

/**
 * The device admin that lets the "lock" launcher action turn the screen off
 * (DevicePolicyManager.lockNow); its policy is force-lock (res/xml/device_admin).
 */
public final class AdminReceiver extends DeviceAdminReceiver {
}
