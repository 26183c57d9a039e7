/*
 * Publishes the connected service in a static field so other code in the process can call
 * performGlobalAction on it. onServiceConnected sets instance once the system has bound the
 * service, and onDestroy clears it. A null instance therefore means the service is not running,
 * and callers check for it before use.
 */
package g.app.gl.al;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

/**
 * The accessibility service behind the launcher actions that need system powers: expanding the
 * notifications or quick settings, recent apps, and locking the screen (API 28+). It reads no
 * events; instance is the running service the home screen calls performGlobalAction on.
 */
public final class ExpandNotificationAccessibilityService extends AccessibilityService {
    public static ExpandNotificationAccessibilityService instance;

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        instance = this;
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
