/*
 * Clears a builder's large icon; the Icon cast selects that setLargeIcon overload instead of the
 * Bitmap one.
 */
package unnamed;

import android.app.Notification;
import android.graphics.drawable.Icon;

/** Stand-in for NotificationCompatBuilder's API 23 part. */
public final class NotificationBuilderCompat {
    public static void clearLargeIcon(Notification.Builder builder) {
        builder.setLargeIcon((Icon) null);
    }
}
