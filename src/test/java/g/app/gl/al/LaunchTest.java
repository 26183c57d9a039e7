/*
 * Robolectric tests that drive the launcher through its real entry points and then check what
 * those entry points leave behind in AppDatabase.viewDb, Prefs and the shown layouts. The entry
 * points are starting the home activity, the pin-shortcut activity, the install-shortcut receiver,
 * badge broadcasts and the notification listener. Helpers build the input another app or the
 * system would hand over: a PinItemRequest, and a LauncherActivityInfo for another profile. Other
 * helpers read results back: a row count, the child view whose tag carries a given id, and a
 * button found by its text. The tests share static state (AppDatabase, Prefs, LaunchTask), so one
 * flag is cleared before each test.
 */
package g.app.gl.al;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPinItemRequest;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.os.Process;
import android.os.SystemClock;
import android.os.UserHandle;
import android.os.UserManager;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import g.app.gl.al.activity.HomeActivity;
import g.app.gl.al.activity.shortcut.PinShortcutRequestReceiver;
import g.app.gl.al.notification.NotificationListener;
import g.app.gl.al.shortcut.AddToHomeShortcutListener;
import unnamed.AppDatabase;
import unnamed.AppFiles;
import unnamed.AppInfo;
import unnamed.CellLayoutParams;
import unnamed.HomeGridLayout;
import unnamed.LaunchTask;
import unnamed.Prefs;
import unnamed.ShortcutInfo2;

/**
 * The start of the home screen (LaunchTask: first-run seeding, upgrade migrations) and what it
 * then shows: a page's and the dock's rows, the drawer's apps of every profile; the items other
 * apps add (pin requests, INSTALL_SHORTCUT) and the badge counts they send. Native graphics, so
 * the first run's text sizes are measured with real fonts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AUGApplication.class, qualifiers = "w360dp-h640dp")
public class LaunchTest {
    static final ComponentName ALPHA = HomeTest.ALPHA;
    static final ComponentName WORK = new ComponentName("com.example.work", "com.example.work.Main");

    /** Each test's application registers the receivers anew (the flag lasts a process). */
    @Before
    public void reset() {
        // Cleared before each start so the new application's LaunchTask does not skip registering
        // its receivers as already done.
        LaunchTask.receiversRegistered = false;
    }

    /** A shortcut pin request as another app's LauncherApps hands it over; accepted[0] turns true on accept. */
    static LauncherApps.PinItemRequest pinRequest(Context context, String id, String label, boolean[] accepted) {
        // The 4x4 bitmap icon and the bare ACTION_VIEW intent are only what the builder needs. The
        // id and short label are what the pin test later finds in the row, with cname stored as
        // Prefs.shortcutPrefix + id.
        ShortcutInfo shortcut = new ShortcutInfo.Builder(context, id).setShortLabel(label)
                .setIcon(Icon.createWithBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)))
                .setIntent(new Intent(Intent.ACTION_VIEW)).build();
        // Only getShortcutInfo and accept are overridden; every other call keeps
        // IPinItemRequest.Default's stub return.
        IPinItemRequest inner = new IPinItemRequest.Default() {
            @Override
            public ShortcutInfo getShortcutInfo() {
                return shortcut;
            }

            @Override
            public boolean accept(Bundle options) {
                // A one-element array is how the anonymous class hands its result back to the
                // test, which only checks it after the button tap.
                accepted[0] = true;
                return true;
            }
        };
        // REQUEST_TYPE_SHORTCUT marks this as a shortcut pin, so the receiving activity reads the
        // ShortcutInfo supplied above.
        return new LauncherApps.PinItemRequest(inner, LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT);
    }

    /**
     * Adds a 1x1 row at cell (x, y) of pageId with id 100 + x + 10 * y. So (1, 2) gives 121, (2,
     * 0) gives 102 and (0, 0) gives 100, which are the ids the tests pass to viewOf.
     */
    static void addRow(int pageId, int x, int y, ComponentName app) {
        AppDatabase.viewDb.execSQL("INSERT INTO drag_drop_table(id,pageid,x,y,spanx,spany,pname,cname,label,intent) VALUES(?,?,?,?,1,1,?,?,?,'')",
                new Object[]{100 + x + 10 * y, pageId, x, y, app.getPackageName(), app.getClassName(), Prefs.defaultLabel});
    }

    /**
     * Counts the rows the query returns and closes the cursor before returning, so repeated checks
     * leave no cursor open.
     */
    static int count(String query, String... args) {
        Cursor cursor = AppDatabase.viewDb.rawQuery(query, args);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Scans only the direct children and matches the tag's ShortcutInfo2 id. It returns null when
     * nothing matches, which is how the drag test shows an item has left a page.
     */
    static View viewOf(ViewGroup layout, int id) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            Object tag = layout.getChildAt(i).getTag();
            if (tag instanceof ShortcutInfo2 && ((ShortcutInfo2) tag).id == id) return layout.getChildAt(i);
        }
        return null;
    }

    // the next start of a fresh install seeds nothing twice
    @Test
    public void secondStartAddsNoSecondDefaults() {
        HomeTest.start(0);
        // The second start runs on a database the first one already seeded.
        HomeTest.start(0);

        // Exactly one swipeup row means the second start added no defaults on top of the first
        // start's.
        Cursor swipes = AppDatabase.swipeDb.rawQuery("SELECT type FROM swipe WHERE type='swipeup'", null);
        assertEquals(1, swipes.getCount());
        swipes.close();
    }

    // an upgrade from version 45 moves the old drawer edits into files and drops their tables
    @Test
    public void upgradeFromAnOldVersionRunsItsMigrations() {
        // Prefs as a version-45 install would hold them, with the first-run flags already set, so
        // this start is treated as an upgrade.
        Prefs.get().edit().putString("VERSION", "45").putInt("STATUSHEIGHT", 24).putBoolean("ADDED_VALUES", true)
                .putBoolean("ADDED_GESTURES", true).commit();
        // The old table is created by hand with one label edit, as the migration's input.
        AppDatabase.viewDb.execSQL("CREATE TABLE drawer_edit_table(cname VARCHAR,uname VARCHAR,icon BLOB,label VARCHAR)");
        AppDatabase.viewDb.execSQL("INSERT INTO drawer_edit_table VALUES(?,?,NULL,?)", new Object[]{"com.example.alpha", "com.example.alpha.Main", "Mine"});
        HomeActivity activity = HomeTest.start(0);

        // VERSION is rewritten to the app's current R.string.version string.
        assertEquals(activity.getString(R.string.version), Prefs.get().getString("VERSION", null));
        assertEquals(0, count("SELECT name FROM sqlite_master WHERE name='drawer_edit_table'"));
        // The edited label now lives in AppFiles under the app's package and class, after its
        // table has been dropped.
        assertEquals("Mine", AppFiles.loadLabelText("com.example.alpha", "com.example.alpha.Main"));
        // version 52 brought the badge defaults
        assertEquals(1, Prefs.get().getInt("UNREADBADGESTYLE", 0));
    }

    // a page shows its rows at their cells, and a tap starts the app
    @Test
    public void pageShowsItsRowsAndATapStartsTheApp() {
        HomeTest.install(ALPHA, "Alpha");
        addRow(0, 1, 2, ALPHA);
        HomeActivity activity = HomeTest.start(1);

        HomeGridLayout page = activity.viewPager.getPage(0);
        // addRow(0, 1, 2) stored the row as id 121.
        View item = viewOf(page, 121);
        assertNotNull(item);
        CellLayoutParams params = (CellLayoutParams) item.getLayoutParams();
        // Cells map to margins by multiplication: x = 1 gives leftMargin 1 * cellWidth and y = 2
        // gives topMargin 2 * cellHeight.
        assertEquals(page.cellWidth, params.leftMargin);
        assertEquals(2 * page.cellHeight, params.topMargin);
        item.performClick();
        assertEquals(ALPHA, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    // the dock shows the rows of page -1
    @Test
    public void dockShowsItsRows() {
        HomeTest.install(ALPHA, "Alpha");
        // Page id -1 is the dock; the row at x = 2 gets id 102.
        addRow(-1, 2, 0, ALPHA);
        HomeActivity activity = HomeTest.start(1);

        View item = viewOf(activity.dockView, 102);
        assertNotNull(item);
        // x = 2 lands at 2 * cellWidth of the dock's own cell size.
        assertEquals(2 * activity.dockView.cellWidth, ((CellLayoutParams) item.getLayoutParams()).leftMargin);
    }

    // an item dragged from a page into a free dock cell moves to the dock
    @Test
    public void itemDraggedOntoTheDockMovesThere() {
        HomeTest.install(ALPHA, "Alpha");
        addRow(0, 0, 0, ALPHA);
        HomeActivity activity = HomeTest.start(1);
        View item = viewOf(activity.viewPager.getPage(0), 100);
        int[] from = new int[2];
        item.getLocationOnScreen(from);
        int[] dock = new int[2];
        activity.dockView.getLocationOnScreen(dock);

        long down = SystemClock.uptimeMillis();
        // The touch starts 5 px inside the item so the drag has a known starting point when the
        // long click begins it.
        float x = from[0] + 5, y = from[1] + 5;
        item.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        item.performLongClick();
        // One cellWidth plus 5 px from the dock's left edge falls in dock cell (1, 0).
        float toX = dock[0] + activity.dockView.cellWidth + 5, toY = dock[1] + 5;
        // The move and up come 600 and 700 ms after the down, all within the same gesture.
        item.dispatchTouchEvent(MotionEvent.obtain(down, down + 600, MotionEvent.ACTION_MOVE, toX, toY, 0));
        item.dispatchTouchEvent(MotionEvent.obtain(down, down + 700, MotionEvent.ACTION_UP, toX, toY, 0));
        HomeTest.idle(500);

        // The same id 100 now sits on page -1 at x = 1, y = 0, so the drop moved the row instead
        // of copying it.
        assertEquals(1, count("SELECT id FROM drag_drop_table WHERE id=100 AND pageid=-1 AND x=1 AND y=0"));
        assertNotNull(viewOf(activity.dockView, 100));
        assertNull(viewOf(activity.viewPager.getPage(0), 100));
    }

    // the drawer lists the launcher apps of this user and of a work profile
    @Test
    public void drawerListsTheAppsOfEveryProfile() {
        Context context = RuntimeEnvironment.getApplication();
        // User 10 is added as a profile; addUserProfile returns its serial number, which appears
        // in the drawer's map key and in userHandle.
        UserHandle work = UserHandle.of(10);
        long serial = shadowOf(context.getSystemService(UserManager.class)).addUserProfile(work);
        HomeTest.install(ALPHA, "Alpha");
        shadowOf(context.getSystemService(LauncherApps.class)).addActivity(work, launcherActivity(WORK, "Work", work));
        HomeTest.start(2);

        // The own user's apps are keyed "package/class".
        assertNotNull(Prefs.appMap.get(ALPHA.getPackageName() + "/" + ALPHA.getClassName()));
        // Another profile's apps are keyed "package-serial/class", so the same component in two
        // profiles gets two entries.
        AppInfo other = Prefs.appMap.get(WORK.getPackageName() + "-" + serial + "/" + WORK.getClassName());
        assertNotNull(other);
        assertEquals(Long.valueOf(serial), other.userHandle);
    }

    // a pin request placed automatically is accepted and adds a row
    @Test
    public void pinRequestPlacedAutomaticallyAddsARow() {
        Application app = RuntimeEnvironment.getApplication();
        final boolean[] accepted = new boolean[1];
        Intent request = new Intent(LauncherApps.ACTION_CONFIRM_PIN_SHORTCUT).putExtra(LauncherApps.EXTRA_PIN_ITEM_REQUEST,
                pinRequest(app, "call_mom", "Call Mom", accepted));
        // setup() runs the activity through its lifecycle, so the dialog and its buttons already
        // exist before the tap.
        PinShortcutRequestReceiver activity = Robolectric.buildActivity(PinShortcutRequestReceiver.class, request).setup().get();

        button(activity.getWindow().getDecorView(), activity.getString(R.string.add_to_home)).performClick();

        assertTrue(accepted[0]);
        // The row's cname is the shortcut id behind Prefs.shortcutPrefix, and its label is the
        // short label.
        assertEquals(1, count("SELECT id FROM drag_drop_table WHERE cname=? AND label='Call Mom'", Prefs.shortcutPrefix + "call_mom"));
        assertTrue(activity.isFinishing());
    }

    // the legacy INSTALL_SHORTCUT broadcast adds a row to the shown page
    @Test
    public void installShortcutBroadcastAddsARow() {
        Context context = RuntimeEnvironment.getApplication();
        // The extras are the launch intent, the name and a bitmap icon.
        Intent install = new Intent("com.android.launcher.action.INSTALL_SHORTCUT")
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_VIEW).setPackage("com.example.alpha"))
                .putExtra(Intent.EXTRA_SHORTCUT_NAME, "Inbox")
                .putExtra(Intent.EXTRA_SHORTCUT_ICON, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // As the system delivers it to the manifest's receiver
        new AddToHomeShortcutListener().onReceive(context, install);

        // The row goes onto whatever page Prefs.currentPage holds at that moment.
        assertEquals(1, count("SELECT id FROM drag_drop_table WHERE label='Inbox' AND pageid=?", String.valueOf(Prefs.currentPage)));
    }

    // badge counts arrive from launcher badge broadcasts and from the notification listener
    @Test
    public void badgeBroadcastsSetTheCount() {
        HomeTest.start(0);
        Context context = RuntimeEnvironment.getApplication();
        // The broadcast carries the package and an absolute count of 4.
        context.sendBroadcast(new Intent("android.intent.action.BADGE_COUNT_UPDATE")
                .putExtra("badge_count_package_name", "com.example.alpha").putExtra("badge_count", 4));
        HomeTest.idle(100);
        // Counts are stored per package under "UNREADCOUNTNO_" + package name.
        assertEquals(4, Prefs.get().getInt("UNREADCOUNTNO_com.example.alpha", 0));

        NotificationListener listener = Robolectric.setupService(NotificationListener.class);
        Notification notification = new Notification();
        notification.number = 1;
        // The arguments are package, op package, notification id 7, null tag, uid 10001, initial
        // pid 0, the notification, this process's user, no group key and post time 0.
        listener.onNotificationPosted(new StatusBarNotification("com.example.alpha", "com.example.alpha", 7, null, 10001, 0,
                notification, Process.myUserHandle(), null, 0));
        HomeTest.idle(100);
        // The notification's number of 1 is added to the stored 4, giving 5, rather than replacing
        // it.
        assertEquals(5, Prefs.get().getInt("UNREADCOUNTNO_com.example.alpha", 0));
    }

    /**
     * Depth-first search that returns the first Button in child order whose text equals the given
     * string, or null.
     */
    static Button button(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A launchable activity of the given profile, as LauncherApps lists it. */
    static LauncherActivityInfo launcherActivity(ComponentName component, String label, UserHandle user) {
        Context context = RuntimeEnvironment.getApplication();
        ActivityInfo info = new ActivityInfo();
        info.packageName = component.getPackageName();
        info.name = component.getClassName();
        info.nonLocalizedLabel = label;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = component.getPackageName();
        try {
            // LauncherActivityInfo has no public constructor, so it is built through the hidden
            // LauncherActivityInfoInternal. That class takes an ActivityInfo, an
            // IncrementalStatesInfo and the UserHandle.
            Class<?> internal = Class.forName("android.content.pm.LauncherActivityInfoInternal");
            Class<?> states = Class.forName("android.content.pm.IncrementalStatesInfo");
            // The states object is built from the three constructor arguments given here: false,
            // 1f and 0L.
            Object state = ReflectionHelpers.callConstructor(states, ClassParameter.from(boolean.class, false),
                    ClassParameter.from(float.class, 1f), ClassParameter.from(long.class, 0L));
            Object data = ReflectionHelpers.callConstructor(internal, ClassParameter.from(ActivityInfo.class, info),
                    ClassParameter.from(states, state), ClassParameter.from(UserHandle.class, user));
            return ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                    ClassParameter.from(Context.class, context), ClassParameter.from(internal, data));
        } catch (ClassNotFoundException e) {
            // A missing hidden class becomes an AssertionError, failing the test without a checked
            // throws clause.
            throw new AssertionError(e);
        }
    }
}
