/*
 * Starts the home activity through the HOME intent in Robolectric and drives it with finger
 * strokes sent to the decor view. install registers fake launchable apps with the shadow package
 * manager and LauncherApps before a start. start blocks until the launcher's background loaders
 * have filled the drawer with the expected app count. Because the loaders run on real threads
 * while the main looper is paused, waitFor alternates looper idling with real sleeps. Tests then
 * read the drawer's position, views, preferences and database tables.
 */
package g.app.gl.al;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import g.app.gl.al.activity.HomeActivity;
import unnamed.AppDatabase;
import unnamed.AppInfo;
import unnamed.Prefs;
import unnamed.ShortcutInfo2;

/**
 * The home screen as the system starts it (the HOME intent) and as a user drives it: the seeded
 * dock, the app drawer opened by a swipe up or by dragging the dock up, closed by dragging it
 * down, and an app started from it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AUGApplication.class, qualifiers = "w360dp-h640dp")
public class HomeTest {
    /**
     * The GMAIL component is the one the fresh-install test expects to find seeded on the dock.
     */
    static final ComponentName GMAIL = new ComponentName("com.google.android.gm", "com.google.android.gm.ConversationListActivityGmail");
    static final ComponentName ALPHA = new ComponentName("com.example.alpha", "com.example.alpha.Main");
    static final ComponentName BETA = new ComponentName("com.example.beta", "com.example.beta.Main");

    /** Installs a launchable app in the host: package manager and LauncherApps. */
    static void install(ComponentName component, String label) {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = component.getPackageName();
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = component.getPackageName();
        // The package and its activity go to the shadow package manager, and a launcher activity
        // for the current user goes to the shadow LauncherApps.
        shadowOf(context.getPackageManager()).installPackage(packageInfo);
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(context.getSystemService(LauncherApps.class)).addActivity(Process.myUserHandle(),
                LaunchTest.launcherActivity(component, label, Process.myUserHandle()));
    }

    /** Starts the home as the system does and waits until it is built (no apps in the drawer). */
    static HomeActivity start() {
        return start(0);
    }

    /** Starts the home as the system does and waits until it is built with this many apps. */
    static HomeActivity start(int apps) {
        // The MAIN action with the HOME category is the intent the system uses to start a home
        // app.
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // setup() drives the activity through create, start, resume and becoming visible.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // The loaders run on worker threads; the home is built once the drawer has its list.
        waitFor(() -> activity.loadingView == null && activity.drawerGrid.getAdapter() != null
                && activity.drawerGrid.getAdapter().getItemCount() == apps);
        // The extra half second lets the UI work posted after loading settle.
        idle(500);
        return activity;
    }

    /**
     * idleFor moves the paused main looper's clock forward and runs everything that falls due, so
     * posted delays and animations finish without any real waiting.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper until done holds. The worker threads run in real time (SystemClock.sleep
     * only moves the looper's clock), so this sleeps for real, up to a minute for slow machines.
     */
    static void waitFor(BooleanSupplier done) {
        // Sixty seconds in nanoseconds; nanoTime measures real time, not the looper's clock.
        long end = System.nanoTime() + 60_000_000_000L;
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > end) fail("home screen did not finish building");
            // Each pass runs 50 ms of looper time and then sleeps 20 ms of real time, so the
            // workers make progress and whatever they post gets run.
            idle(50);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interruption is turned into a test failure.
                throw new AssertionError(e);
            }
        }
    }

    /** A finger from (x, fromY) to (x, toY) on the window, in steps. */
    static void drag(HomeActivity activity, float x, float fromY, float toY) {
        View window = activity.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            // Moves are timed 30 ms apart from down, with no idle in between, so the 300 ms stroke
            // reads as quick; for example, from 256 to 64 each step is 19.2 px.
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 30, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
        }
        // The lift at 400 ms ends the gesture, and the idle after it lets the settling animation
        // finish.
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 400, MotionEvent.ACTION_UP, x, toY, 0));
        idle(500);
    }

    static boolean drawerOpen(HomeActivity activity) {
        // Open requires both the swipe index at 1 and the container at the top; either one alone
        // can hold during an animation.
        return activity.drawerSwipe.positionIndex == 1 && activity.drawerContainer.getY() == 0;
    }

    static View drawerItem(HomeActivity activity, String label) {
        // The grid is measured and laid out by hand at screen size so that child views exist for
        // the visible rows; only laid-out children are searched, so an item scrolled out of view
        // gives null.
        activity.drawerGrid.measure(View.MeasureSpec.makeMeasureSpec(activity.screenWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(activity.screenHeight, View.MeasureSpec.EXACTLY));
        // Laid out where it stands, below the drawer's header
        int top = activity.drawerGrid.getTop();
        activity.drawerGrid.layout(0, top, activity.screenWidth, top + activity.screenHeight);
        for (int i = 0; i < activity.drawerGrid.getChildCount(); i++) {
            View child = activity.drawerGrid.getChildAt(i);
            // Every child's tag is cast to AppInfo without a type check.
            if (label.equals(((AppInfo) child.getTag()).label)) return child;
        }
        return null;
    }

    // a fresh install started by the HOME intent seeds the sizes, the tables, a home page, the
    // dock and the default swipe-up, and shows them
    @Test
    public void freshInstallShowsSeededHomeAndDock() {
        install(GMAIL, "Gmail");
        HomeActivity activity = start(1);

        assertTrue(activity.viewPager.pages.size() >= 1);
        // The stored page count must equal the number of pages the pager built.
        assertEquals(activity.viewPager.pages.size(), Prefs.pageCount);
        boolean gmailOnDock = false;
        for (int i = 0; i < activity.dockView.getChildCount(); i++) {
            Object tag = activity.dockView.getChildAt(i).getTag();
            if (tag instanceof ShortcutInfo2 && GMAIL.getPackageName().equals(((ShortcutInfo2) tag).packageName)) gmailOnDock = true;
        }
        assertTrue("the seeded Gmail is on the dock", gmailOnDock);
        // After seeding, the stored VERSION matches the app's version string resource.
        assertEquals(activity.getString(R.string.version), Prefs.get().getString("VERSION", null));
        assertTrue(Prefs.get().getInt("HOMEROWNO", 0) > 0);
        assertTrue(Prefs.get().getInt("DOCKHEIGHT", 0) > 0);
        // The seeded swipe-up row must name ALL_APPS as its target.
        Cursor swipes = AppDatabase.swipeDb.rawQuery("SELECT cname FROM swipe WHERE type='swipeup'", null);
        assertTrue(swipes.moveToNext());
        assertEquals(HomeActivity.ALL_APPS, swipes.getString(0));
        swipes.close();
        Cursor owner = AppDatabase.getLockDb().rawQuery("SELECT no FROM owner", null);
        // The owner table holds exactly one row after the first start.
        assertEquals(1, owner.getCount());
        owner.close();
        assertFalse(drawerOpen(activity));
    }

    // a swipe up on the home opens the drawer with both apps; a tap starts the one tapped
    @Test
    public void swipeUpShowsTheAppsAndATapStartsOne() {
        install(ALPHA, "Alpha");
        install(BETA, "Beta");
        HomeActivity activity = start(2);

        // An upward stroke at mid-width, from 40% of the height to 10%.
        drag(activity, activity.screenWidth / 2f, activity.screenHeight * 0.4f, activity.screenHeight * 0.1f);

        assertTrue(drawerOpen(activity));
        assertNotNull(drawerItem(activity, "Alpha"));
        View beta = drawerItem(activity, "Beta");
        assertNotNull(beta);
        beta.performClick();
        // The shadow records started intents instead of launching them, so the component of the
        // next one shows which app the tap started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BETA, started.getComponent());
    }

    // dragging the dock up opens the drawer (here with the swipe-up gesture set to nothing)
    @Test
    public void draggingTheDockUpOpensTheDrawer() {
        HomeActivity activity = start(0);
        // With the swipe-up row deleted and the gestures reloaded, the swipe gesture cannot open
        // the drawer, so only the dock drag is tested.
        AppDatabase.swipeDb.execSQL("DELETE FROM swipe WHERE type='swipeup'");
        activity.reloadGestures();

        int[] at = new int[2];
        activity.dockHost.getLocationInWindow(at);
        // The stroke starts 10 px above the dock's bottom edge, which is still inside the dock.
        float dockY = at[1] + activity.dockHost.getHeight() - 10;
        drag(activity, activity.screenWidth / 3f, dockY, 20);

        assertTrue(drawerOpen(activity));
        assertEquals(View.VISIBLE, activity.drawerOverlay.getVisibility());
    }

    // dragging the open drawer down closes it
    @Test
    public void draggingTheDrawerDownClosesIt() {
        HomeActivity activity = start(0);
        activity.openDrawer();
        idle(500);
        assertTrue(drawerOpen(activity));

        drag(activity, activity.screenWidth / 2f, activity.screenHeight * 0.2f, activity.screenHeight * 0.9f);

        assertEquals(0, activity.drawerSwipe.positionIndex);
        // The 0.5 px tolerance allows for float positions; a closed drawer sits at screenHeight,
        // fully below the screen.
        assertEquals(activity.screenHeight, activity.drawerContainer.getY(), 0.5f);
        assertEquals(View.GONE, activity.drawerOverlay.getVisibility());
    }

    // with the drawer's grid scrolled down, dragging down scrolls it back instead of closing the drawer
    @Test
    public void aScrolledDrawerScrollsBackBeforeItCloses() {
        // Forty apps give the grid enough rows to scroll.
        for (int i = 0; i < 40; i++) install(new ComponentName("com.example.app" + i, "com.example.app" + i + ".Main"), "App " + i);
        HomeActivity activity = start(40);
        activity.openDrawer();
        idle(500);
        // Called only for its layout step, which creates the rows that scrollBy needs.
        drawerItem(activity, "App 0");
        // After scrolling half a screen, canScrollVertically(-1) is true, which means the grid is
        // not at its top.
        activity.drawerGrid.scrollBy(0, activity.screenHeight / 2);
        assertTrue(activity.drawerGrid.canScrollVertically(-1));

        drag(activity, activity.screenWidth / 2f, activity.screenHeight * 0.2f, activity.screenHeight * 0.9f);

        assertTrue(drawerOpen(activity));
    }

    // A drag released before the middle of the screen lets the drawer fall back closed
    @Test
    public void aShortDockDragLeavesTheDrawerClosed() {
        HomeActivity activity = start(0);
        // As in the dock-drag test, swipe-up is cleared so only the dock stroke acts.
        AppDatabase.swipeDb.execSQL("DELETE FROM swipe WHERE type='swipeup'");
        activity.reloadGestures();
        int[] at = new int[2];
        activity.dockHost.getLocationInWindow(at);
        float dockY = at[1] + activity.dockHost.getHeight() - 10;
        View window = activity.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, dockY, 0));
        // Slow, so it is no fling, and only a quarter of the screen high
        for (int i = 1; i <= 10; i++) {
            // Ten steps of screenHeight/40 each add up to a quarter of the height over 2 s, about
            // 200 ms per step.
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 200, MotionEvent.ACTION_MOVE, 100, dockY - activity.screenHeight / 40f * i, 0));
        }
        // The lift comes 400 ms after the last move, at the quarter-height point.
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 2400, MotionEvent.ACTION_UP, 100, dockY - activity.screenHeight / 4f, 0));
        idle(500);

        assertFalse(drawerOpen(activity));
        assertEquals(activity.screenHeight, activity.drawerContainer.getY(), 0.5f);
    }

    // Hidden apps stay out of the drawer for a guest
    @Test
    public void hiddenAppsStayOutOfTheDrawerForAGuest() {
        install(ALPHA, "Alpha");
        install(BETA, "Beta");
        // The hide row holds the package and the class name.
        AppDatabase.hdb.execSQL("INSERT INTO hide VALUES(?,?);", new Object[]{BETA.getPackageName(), BETA.getClassName()});
        // Only one app is expected in the drawer, because Beta is hidden.
        HomeActivity activity = start(1);
        activity.openDrawer();
        idle(500);

        // isOwner is false on this fresh start, so the drawer is built for a guest.
        assertFalse(Prefs.isOwner);
        assertNotNull(drawerItem(activity, "Alpha"));
        assertEquals(null, drawerItem(activity, "Beta"));
    }
}
