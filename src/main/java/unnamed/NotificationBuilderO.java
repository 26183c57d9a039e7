/*
 * Static helpers that build Notification.Builders on the service channel and set single builder
 * fields to fixed values: no badge icon, no settings text, no shortcut id, no timeout, and alerts
 * from every member of a group.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;

/** Stand-in for NotificationCompatBuilder's API 26 part, with NotificationCompat's defaults. */
public final class NotificationBuilderO {
    public static Notification.Builder newBuilder(Context context) {
        return new Notification.Builder(context, NotificationChannels.SERVICE_CHANNEL);
    }

    public static void setBadgeIconType(Notification.Builder builder) {
        builder.setBadgeIconType(Notification.BADGE_ICON_NONE);
    }

    public static void setSettingsText(Notification.Builder builder) {
        builder.setSettingsText(null);
    }

    public static void setShortcutId(Notification.Builder builder) {
        builder.setShortcutId(null);
    }

    public static void setTimeoutAfter(Notification.Builder builder) {
        // Zero means the notification is never removed on a timeout.
        builder.setTimeoutAfter(0L);
    }

    public static void setGroupAlertBehavior(Notification.Builder builder) {
        builder.setGroupAlertBehavior(Notification.GROUP_ALERT_ALL);
    }
}
