/*
 * Static pass-throughs to platform and AndroidX APIs: notification permission state, locale lists,
 * ICU decimal symbols, clearing a notification's remote-input history, and runtime permission
 * checks and requests through ContextCompat and ActivityCompat. No method holds state, and each
 * returns whatever the wrapped call returns.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.icu.text.DecimalFormatSymbols;
import android.os.LocaleList;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Locale;

public abstract class CompatUtils {

    /**
     * NotificationManager.areNotificationsEnabled needs API 24 or later.
     */
    public static boolean areNotificationsEnabled(final NotificationManager value) {
        return value.areNotificationsEnabled();
    }

    /**
     * The platform constructor rejects a null element or a duplicated locale in the varargs array.
     */
    public static LocaleList newLocaleList(final Locale... globalLocales) {
        return new LocaleList(globalLocales);
    }

    public static DecimalFormatSymbols decimalFormatSymbolsOf(final Locale locale) {
        return DecimalFormatSymbols.getInstance(locale);
    }

    public static void clearRemoteInputHistory(final Notification.Builder builder) {
        // The cast picks the CharSequence[] overload. Passing null removes any reply history shown
        // under the notification's remote input.
        builder.setRemoteInputHistory((CharSequence[]) null);
    }

    // Runtime permissions (core's ContextCompat and ActivityCompat).
    public static int checkSelfPermission(final Context context, final String permission) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static boolean shouldShowRequestPermissionRationale(final Activity activity, final String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public static void requestPermissions(final Activity activity, final String[] permissions, final int requestCode) {
        // The result arrives later, through the activity's onRequestPermissionsResult, carrying
        // the same requestCode.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
