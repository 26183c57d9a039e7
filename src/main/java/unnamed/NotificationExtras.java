/*
 * Sets two API 29 builder fields to fixed values: system-generated contextual actions are allowed,
 * and there is no bubble metadata.
 */
package unnamed;

import android.app.Notification;

/** Stand-in for NotificationCompatBuilder's API 29 part, with NotificationCompat's defaults. */
public final class NotificationExtras {
    public static void allowSystemContextualActions(Notification.Builder builder) {
        builder.setAllowSystemGeneratedContextualActions(true);
    }

    public static void clearBubbleMetadata(Notification.Builder builder) {
        builder.setBubbleMetadata(null);
    }
}
