/*
 * Builds the two notification channels, the alert builder and the service start and receiver
 * registration used by the lock service. The service channel gets minimum importance and the alert
 * channel default importance. Callers pass each channel through the disable helpers to turn off
 * badge, lights, vibration, sound and Do Not Disturb bypass, and to hide it on the lock screen.
 * newBuilder here posts on the alert channel, while NotificationBuilderO.newBuilder posts on the
 * service channel.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

/**
 * Stand-in for the NotificationChannelCompat and ContextCompat helpers the lock service and the
 * receivers use. The service's quiet channel is "noti.augl"; the alert channel carries the
 * notice that the lock stopped.
 */
public final class NotificationChannels {
    public static final String SERVICE_CHANNEL = "noti.augl";
    public static final String ALERT_CHANNEL = "noti.augl.alert";

    /** Nothing to prepare: channels are built on demand (kept for the callers' order of calls). */
    public static void init() {
    }

    public static NotificationChannel createServiceChannel(CharSequence name) {
        // IMPORTANCE_MIN keeps the ongoing service notification silent and collapsed in the shade.
        return new NotificationChannel(SERVICE_CHANNEL, name, NotificationManager.IMPORTANCE_MIN);
    }

    public static NotificationChannel createAlertChannel(CharSequence name) {
        return new NotificationChannel(ALERT_CHANNEL, name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static Notification.Builder newBuilder(Context context) {
        return new Notification.Builder(context, ALERT_CHANNEL);
    }

    /**
     * Like the other channel setters, this takes effect only before the channel is registered with
     * NotificationManager, because the system then keeps the user's settings.
     */
    public static void disableBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static void disableLights(NotificationChannel channel) {
        channel.enableLights(false);
    }

    public static void disableVibration(NotificationChannel channel) {
        channel.enableVibration(false);
    }

    public static void disableSound(NotificationChannel channel) {
        // A null sound with null audio attributes means the channel plays no sound.
        channel.setSound(null, null);
    }

    public static void setSecretVisibility(NotificationChannel channel) {
        // VISIBILITY_SECRET hides the channel's notifications on a secure lock screen.
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
    }

    public static void disableBypassDnd(NotificationChannel channel) {
        channel.setBypassDnd(false);
    }

    /** ContextCompat.startForegroundService. */
    public static void startServiceCompat(Context context, Intent intent) {
        // On API 26 and up this starts a foreground service, so the service must call
        // startForeground within the system's time limit.
        ContextCompat.startForegroundService(context, intent);
    }

    /** Registers a receiver for broadcasts that may come from other apps (API 33 and up need the flag). */
    public static Intent registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }
}
