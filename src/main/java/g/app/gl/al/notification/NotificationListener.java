/*
 * Tracks posted notifications that carry a positive count, skipping this app's own and those of
 * three fixed packages, and broadcasts the owning package name whenever an entry is tracked or
 * dropped. The platform callbacks, with or without a ranking map, feed addNotification and
 * removeNotification. Both share the notifications list and match entries by StatusBarNotification
 * key. onListenerConnected resets that list to the currently active notifications, without the
 * package or count filters and without broadcasts.
 */
package g.app.gl.al.notification;

import kotlin.jvm.internal.Intrinsics;
import android.app.Notification;
import android.content.Intent;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import unnamed.Strings;

public final class NotificationListener extends NotificationListenerService {

    /**
     * Holds StatusBarNotification objects; addNotification appends only keys not already present.
     */
    public final ArrayList notifications = new ArrayList();
    public final String gmailPackage = "com.google.android.gm";
    public final String facebookPackage = "com.facebook.katana";
    public final String playStorePackage = "com.android.vending";

    @Override
    public final void onNotificationRemoved(StatusBarNotification notification, NotificationListenerService.RankingMap rankingMap, int reason) {
        removeNotification(notification);
    }

    @Override
    public final void onNotificationPosted(StatusBarNotification notification, NotificationListenerService.RankingMap rankingMap) {
        addNotification(notification);
    }

    @Override
    public final void onNotificationPosted(StatusBarNotification notification) {
        addNotification(notification);
    }

    @Override
    public final void onNotificationRemoved(StatusBarNotification notification) {
        removeNotification(notification);
    }

    @Override
    public final void onListenerConnected() {
        super.onListenerConnected();
        this.notifications.clear();
        ArrayList al = this.notifications;
        StatusBarNotification[] activeNotifications = getActiveNotifications();
        // Every active notification is copied in, whatever its package or count, and no count
        // broadcast is sent for them.
        al.addAll(Arrays.asList(Arrays.copyOf(activeNotifications, activeNotifications.length)));
    }

    /**
     * Receivers get the action string plus a "package" extra naming the app whose tracked
     * notification went away.
     */
    private void sendCountRemovedIntent(String pack) {
        Intent intent = new Intent("g.app.gl.al.NOTIFICATION_COUNT_REMOVED");
        intent.putExtra("package", pack);
        sendBroadcast(intent);
    }

    /**
     * Same extra as the removal broadcast, under a different action, sent when a new key starts
     * being tracked.
     */
    private void sendCountIntent(String pack) {
        Intent intent = new Intent("g.app.gl.al.NOTIFICATION_COUNT");
        intent.putExtra("package", pack);
        sendBroadcast(intent);
    }

    /**
     * Applies the same null, own-package, excluded-package and count filters as addNotification
     * before looking for an entry with the same key.
     */
    public final void removeNotification(StatusBarNotification notification) {
        int count;
        if (notification != null) {
            String pack = notification.getPackageName();
            CharSequence ca = pack;
            // Notifications posted by this app itself never affect the tracked list.
            if (Intrinsics.areEqual(ca, getPackageName())) return;
            boolean appr = pack.equals(gmailPackage);
            if (appr) {
                return;
            } else if (pack.equals(facebookPackage)) {
                return;
            } else if (pack.equals(playStorePackage)) {
                return;
            } else {
                Notification noti = notification.getNotification();
                if (noti != null) {
                    // only notifications that carry an event count are tracked
                    count = noti.number;
                    // A number of 0, the default when the posting app sets none, means the removal
                    // is ignored.
                    if (count < 1) {
                        return;
                    } else {
                        Iterator i = this.notifications.iterator();
                        while (i.hasNext()) {
                            Object obj = i.next();
                            // An entry is one app's notification: the platform's key (package, tag, id).
                            if (((StatusBarNotification) obj).getKey().equals(notification.getKey())) {
                                int i1 = this.notifications.indexOf(obj);
                                // Removal happens by index and is followed straight away by break,
                                // so the iterator is never advanced after the list changes.
                                if (i1 != -1) this.notifications.remove(i1);
                                break;
                            }
                        }
                        // The removal broadcast goes out whether or not a matching entry was found
                        // in the list.
                        this.sendCountRemovedIntent(pack);
                        return;
                    }
                } else {
                    return;
                }
            }
        } else {
            return;
        }
    }

    /**
     * Appends a counted notification whose key is not yet tracked and announces its package.
     */
    public final void addNotification(StatusBarNotification notification) {
        int count;
        if (notification != null) {
            String pack = notification.getPackageName();
            CharSequence ca = pack;
            if (Intrinsics.areEqual(ca, getPackageName()))
                return;
            boolean appr = pack.equals(gmailPackage);
            if (appr) {
                return;
            } else if (pack.equals(facebookPackage)) {
                return;
            }
            if (pack.equals(playStorePackage)) {
                return;
            }

            Notification noti = notification.getNotification();
            if (noti != null) {
                // only notifications that carry an event count are tracked
                count = noti.number;
                // As in removal, only a number of 1 or more is tracked.
                if (count < 1) {
                    return;
                } else {
                    Iterator i = this.notifications.iterator();
                    while (i.hasNext()) {
                        Object obj = i.next();
                        // A repost of a notification that is already tracked, such as a count
                        // update, adds nothing and sends no broadcast.
                        if (((StatusBarNotification) obj).getKey().equals(notification.getKey())) {
                            // already tracked
                            return;
                        }
                    }
                    // Example: a post with number 3 and an unseen key is appended and broadcast; a
                    // later repost with number 4 under that key returns early above.
                    this.notifications.add(notification);
                    this.sendCountIntent(pack);
                }
            }
        }
    }
}
