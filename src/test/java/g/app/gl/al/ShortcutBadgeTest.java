/*
 * Checks two ways items reach the home: a pinned-shortcut request confirmed in
 * PinShortcutRequestReceiver, and a legacy INSTALL_SHORTCUT broadcast passed to
 * AddToHomeShortcutListener. Each item must show on page 0 of the running home and start its
 * target when tapped. The tests also call NotificationListener directly with built
 * StatusBarNotifications, then check badge text and visibility on drawer, home, dock and
 * open-folder views. RecordingLauncherApps shadows LauncherApps and keeps the last started
 * shortcut in a static field. reset() clears that field and LaunchTask.receiversRegistered before
 * each test, because both are static and outlive a single test.
 */
package g.app.gl.al;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Process;
import android.os.UserHandle;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLauncherApps;
import org.robolectric.shadows.ShadowPopupMenu;

import g.app.gl.al.activity.HomeActivity;
import g.app.gl.al.activity.shortcut.PinShortcutRequestReceiver;
import g.app.gl.al.notification.NotificationListener;
import g.app.gl.al.shortcut.AddToHomeShortcutListener;
import unnamed.AppDatabase;
import unnamed.LaunchTask;
import unnamed.Prefs;
import unnamed.ShortcutInfo2;

/**
 * Items other apps put on the home (a pinned shortcut, a legacy INSTALL_SHORTCUT) show at once and
 * start what they stand for; notification counts show as badges on the drawer, home and dock icons.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AUGApplication.class, qualifiers = "w360dp-h640dp", shadows = ShortcutBadgeTest.RecordingLauncherApps.class)
public class ShortcutBadgeTest {

    /** The host's LauncherApps, recording the shortcuts started (Robolectric's own refuses). */
    @Implements(LauncherApps.class)
    public static class RecordingLauncherApps extends ShadowLauncherApps {
        /**
         * Holds "package/shortcutId/user" for the last startShortcut call, and stays null until a
         * shortcut is started.
         */
        static String started;

        @Implementation
        @Override
        protected void startShortcut(String packageName, String shortcutId, Rect sourceBounds, Bundle options, UserHandle user) {
            // Each call overwrites the field, so only the latest start is kept; the user part is
            // the UserHandle's toString.
            started = packageName + "/" + shortcutId + "/" + user;
        }
    }

    @Before
    public void reset() {
        // Both fields are static, so without this reset one test's receiver flag and recorded
        // shortcut would carry over into the next.
        LaunchTask.receiversRegistered = false;
        RecordingLauncherApps.started = null;
    }

    /**
     * Looks only at direct children of layout, matching the first child whose tag is a
     * ShortcutInfo2 with this exact label; returns null when there is none.
     */
    static View shown(ViewGroup layout, String label) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            Object tag = layout.getChildAt(i).getTag();
            if (tag instanceof ShortcutInfo2 && label.equals(((ShortcutInfo2) tag).label)) return layout.getChildAt(i);
        }
        return null;
    }

    /**
     * The item's R.id.badge view, or null when the item has no badge view.
     */
    static TextView badge(View item) {
        return item.findViewById(R.id.badge);
    }

    // a pinned shortcut shows on the home at once, and a tap starts that shortcut
    @Test
    public void pinnedShortcutShowsAtOnceAndStartsItsShortcut() {
        HomeActivity home = HomeTest.start(0);
        Context app = RuntimeEnvironment.getApplication();
        Intent request = new Intent(LauncherApps.ACTION_CONFIRM_PIN_SHORTCUT).putExtra(LauncherApps.EXTRA_PIN_ITEM_REQUEST,
                LaunchTest.pinRequest(app, "call_mom", "Call Mom", new boolean[1]));
        PinShortcutRequestReceiver pin = Robolectric.buildActivity(PinShortcutRequestReceiver.class, request).setup().get();
        // Clicking Add to home confirms the request; the item must then be on page 0 of the home
        // that was already running.
        LaunchTest.button(pin.getWindow().getDecorView(), pin.getString(R.string.add_to_home)).performClick();

        View item = shown(home.viewPager.getPage(0), "Call Mom");
        assertNotNull(item);
        item.performClick();
        // The started shortcut is the app's own package, id call_mom and this process's user.
        assertEquals(app.getPackageName() + "/call_mom/" + Process.myUserHandle(), RecordingLauncherApps.started);
    }

    // a legacy INSTALL_SHORTCUT shows on the home at once, and a tap starts its intent
    @Test
    public void installedShortcutShowsAtOnceAndStartsItsIntent() {
        HomeActivity home = HomeTest.start(0);
        Intent target = new Intent(Intent.ACTION_VIEW).setPackage("com.example.alpha");
        // onReceive is called directly, with a 4x4 bitmap as the icon.
        new AddToHomeShortcutListener().onReceive(RuntimeEnvironment.getApplication(), new Intent("com.android.launcher.action.INSTALL_SHORTCUT")
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, target).putExtra(Intent.EXTRA_SHORTCUT_NAME, "Inbox")
                .putExtra(Intent.EXTRA_SHORTCUT_ICON, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));

        View item = shown(home.viewPager.getPage(0), "Inbox");
        assertNotNull(item);
        item.performClick();
        // Intents are compared through toUri(0) because Intent has no value equals.
        assertEquals(target.toUri(0), shadowOf(home).getNextStartedActivity().toUri(0));
    }

    /** Unread counts turned on, and the system gave the notification listener its access. */
    static void enableCounts() {
        Context context = RuntimeEnvironment.getApplication();
        // Lists NotificationListener in the secure setting as a "package/class" component; commit
        // writes the UNREADCOUNT flag at once.
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                context.getPackageName() + "/" + NotificationListener.class.getName());
        Prefs.get().edit().putBoolean("UNREADCOUNT", true).commit();
    }

    static StatusBarNotification counted(int id) {
        return counted("com.example.alpha", id);
    }

    /**
     * Fills the public constructor in order: package, op package, id, a null tag, uid 10001, pid
     * 0, the notification, this user, a null group key and post time 0. With number set to 1 and a
     * null tag, only the package and id tell two posts apart.
     */
    static StatusBarNotification counted(String pkg, int id) {
        Notification notification = new Notification();
        notification.number = 1;
        return new StatusBarNotification(pkg, pkg, id, null, 10001, 0, notification, Process.myUserHandle(), null, 0);
    }

    // notifications show their count on the app's drawer, home and dock icons; removing them clears it
    @Test
    public void notificationCountShowsOnTheIconsAndGoesWhenRemoved() {
        enableCounts();
        HomeTest.install(HomeTest.ALPHA, "Alpha");
        // Alpha gets a home row and a dock row, looked up below by view ids 100 and 104.
        LaunchTest.addRow(0, 0, 0, HomeTest.ALPHA);
        LaunchTest.addRow(-1, 4, 0, HomeTest.ALPHA);
        HomeActivity home = HomeTest.start(1);
        NotificationListener listener = Robolectric.setupService(NotificationListener.class);

        // Two posts with ids 7 and 8 give a count of 2, and the drawer is polled because the
        // update arrives later.
        listener.onNotificationPosted(counted(7));
        listener.onNotificationPosted(counted(8));
        HomeTest.waitFor(() -> "2".equals(badge(HomeTest.drawerItem(home, "Alpha")).getText().toString()));
        assertEquals(View.VISIBLE, badge(HomeTest.drawerItem(home, "Alpha")).getVisibility());
        assertEquals("2", badge(LaunchTest.viewOf(home.viewPager.getPage(0), 100)).getText().toString());
        assertEquals(View.VISIBLE, badge(LaunchTest.viewOf(home.dockView, 104)).getVisibility());

        // Removing both ids takes the count to zero, which hides the badge rather than showing 0.
        listener.onNotificationRemoved(counted(7));
        listener.onNotificationRemoved(counted(8));
        HomeTest.waitFor(() -> badge(HomeTest.drawerItem(home, "Alpha")).getVisibility() == View.GONE);
        assertEquals(View.GONE, badge(LaunchTest.viewOf(home.viewPager.getPage(0), 100)).getVisibility());
    }

    // the home's badge setting off leaves the home icon bare while the drawer shows the count
    @Test
    public void homeBadgeSettingOffHidesOnlyTheHomeBadge() {
        enableCounts();
        HomeTest.install(HomeTest.ALPHA, "Alpha");
        LaunchTest.addRow(0, 0, 0, HomeTest.ALPHA);
        // The first start writes the first-run defaults, so the overrides below are not
        // overwritten; the second start reads them.
        HomeTest.start(1);
        // after the first run's defaults
        Prefs.get().edit().putBoolean("UNREADBADGEHOME", false).putInt("UNREADCOUNTNO_com.example.alpha", 3).commit();
        HomeActivity home = HomeTest.start(1);

        assertEquals("3", badge(HomeTest.drawerItem(home, "Alpha")).getText().toString());
        assertEquals(View.GONE, badge(LaunchTest.viewOf(home.viewPager.getPage(0), 100)).getVisibility());
    }

    /** Counts on, Alpha (with this count) in drawer folder 5, which stands on the home; the folder opened from there. */
    static HomeActivity openFolderWithAlpha(int unread) {
        enableCounts();
        HomeTest.install(HomeTest.ALPHA, "Alpha");
        HomeTest.start(1);
        Prefs.get().edit().putInt("UNREADCOUNTNO_com.example.alpha", unread).commit();
        // Row 200 on page 0 is a folder: its pname '5' matches folderapps id 5, which holds Alpha.
        AppDatabase.viewDb.execSQL("INSERT INTO drag_drop_table(id,pageid,x,y,spanx,spany,pname,cname,label,intent) VALUES(200,0,0,0,1,1,'5',?,'Box','')",
                new Object[]{Prefs.folderClassName});
        AppDatabase.folderdb.execSQL("INSERT INTO folderapps(id,pname,cname) VALUES(5,?,?)", new Object[]{"com.example.alpha", "com.example.alpha.Main"});
        // The host's unregisterReceiver (a new home's start) also drops those the Application holds
        LaunchTask.receiversRegistered = false;
        // Alpha is in drawer folder 5 now, so it leaves the drawer
        HomeActivity home = HomeTest.start(0);
        // Clicking the folder on the home opens it, and the home is returned with the folder open.
        LaunchTest.viewOf(home.viewPager.getPage(0), 200).performClick();
        return home;
    }

    // an app in a folder opened from the home shows its count there
    @Test
    public void folderAppShowsItsCount() {
        HomeActivity home = openFolderWithAlpha(3);
        // Alpha is the only app in the folder, so it is the first child of the open folder's grid.
        assertEquals("3", badge(home.openFolder.gridView.container.getChildAt(0)).getText().toString());
    }

    // two apps posting the same notification id each keep their own count; removing one leaves the other's
    @Test
    public void twoAppsWithOneNotificationIdKeepTheirOwnCounts() {
        enableCounts();
        HomeTest.install(HomeTest.ALPHA, "Alpha");
        HomeTest.install(HomeTest.BETA, "Beta");
        HomeActivity home = HomeTest.start(2);
        NotificationListener listener = Robolectric.setupService(NotificationListener.class);

        // Both packages post id 1; counts are kept per package, so each badge shows 1.
        listener.onNotificationPosted(counted("com.example.alpha", 1));
        listener.onNotificationPosted(counted("com.example.beta", 1));
        HomeTest.waitFor(() -> "1".equals(badge(HomeTest.drawerItem(home, "Beta")).getText().toString())
                && "1".equals(badge(HomeTest.drawerItem(home, "Alpha")).getText().toString()));

        // Alpha updates its notification after Beta's is gone: still one of Alpha's
        listener.onNotificationRemoved(counted("com.example.beta", 1));
        // The repost replaces Alpha's notification rather than adding to it, so the count stays 1
        // and not 2.
        listener.onNotificationPosted(counted("com.example.alpha", 1));
        HomeTest.waitFor(() -> badge(HomeTest.drawerItem(home, "Beta")).getVisibility() == View.GONE);
        assertEquals(1, Prefs.get().getInt("UNREADCOUNTNO_com.example.alpha", 0));
    }

    // a count that changes while a folder is open shows in the folder at once
    @Test
    public void openFolderShowsAChangedCount() {
        HomeActivity home = openFolderWithAlpha(0);
        // Alpha's stored count is 0 here, so a single post must show as "1" in the folder that is
        // still open.
        Robolectric.setupService(NotificationListener.class).onNotificationPosted(counted(7));
        HomeTest.waitFor(() -> "1".equals(badge(home.openFolder.gridView.container.getChildAt(0)).getText().toString()));
    }

    // "Clear badge" in an app's long-press menu takes the badge off its icon at once
    @Test
    public void clearBadgeTakesTheBadgeOffAtOnce() {
        enableCounts();
        HomeTest.install(HomeTest.ALPHA, "Alpha");
        HomeTest.start(1);
        // The count is stored between two home starts, so the second home opens with the badge
        // already showing.
        Prefs.get().edit().putInt("UNREADCOUNTNO_com.example.alpha", 3).commit();
        HomeActivity home = HomeTest.start(1);
        assertEquals(View.VISIBLE, badge(HomeTest.drawerItem(home, "Alpha")).getVisibility());

        HomeTest.drawerItem(home, "Alpha").performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Item 13 of the drawer item's long-press menu is called through its listener, and the
        // badge is polled until it is hidden.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(13));
        HomeTest.waitFor(() -> badge(HomeTest.drawerItem(home, "Alpha")).getVisibility() == View.GONE);
    }
}
