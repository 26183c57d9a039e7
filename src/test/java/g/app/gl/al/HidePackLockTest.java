/*
 * Runs the launcher under Robolectric with native graphics and a fixed 360x640 dp screen, so icon
 * bitmaps have real pixels and sizes. It uses helpers from HomeTest, LaunchTest, IconsTest and
 * LockTest to install fake apps and an icon pack. A home is started and pushed behind other
 * screens; settings are then changed on IconPack, and the home is brought back with restart and
 * resume. Icon checks read single pixels and compare them with the colors of the pack's drawables,
 * so each icon's source can be told apart.
 */
package g.app.gl.al;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.io.File;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPopupMenu;

import g.app.gl.al.activity.Hidden;
import g.app.gl.al.activity.HomeActivity;
import g.app.gl.al.activity.IconPack;
import g.app.gl.al.activity.PasswordActivity;
import g.app.gl.locker.Passwordservice;
import unnamed.AppFiles;
import unnamed.Prefs;
import unnamed.ShortcutInfo2;

/**
 * Hiding apps from their long-press menu, an icon pack, an icon size and dynamic icons reaching the
 * home and the drawer, the pack's calendar icon following the date, and the app lock covering a
 * locked app again after "Forgot password?".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AUGApplication.class, qualifiers = "w360dp-h640dp")
public class HidePackLockTest {
    /**
     * A third app that the pack gives no icon of its own, so it gets the pack's back.
     */
    private static final ComponentName GAMMA = new ComponentName("com.example.gamma", "com.example.gamma.Main");
    /** Alpha's array of dated icons, when it is a calendar app. */
    private static final int ALPHA_DAYS = 0x7f030001;

    /** HomeTest.start, keeping the controller so the home can go behind other screens and come back. */
    private static ActivityController<HomeActivity> startHome(int apps) {
        // Started as the home with ACTION_MAIN and CATEGORY_HOME. The wait ends only when loading
        // is over and the drawer lists the expected number of apps.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup();
        HomeActivity activity = home.get();
        HomeTest.waitFor(() -> activity.loadingView == null && activity.drawerGrid.getAdapter() != null
                && activity.drawerGrid.getAdapter().getItemCount() == apps);
        HomeTest.idle(500);
        return home;
    }

    /** Picks the item with this title in the menu open now. */
    private static void pick(String title) {
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < menu.getMenu().size(); i++) {
            // Titles are CharSequences, so contentEquals compares their text.
            if (title.contentEquals(menu.getMenu().getItem(i).getTitle())) {
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(i));
                return;
            }
        }
        // Failing here names the missing title, instead of clicking nothing and failing later.
        throw new AssertionError("no menu item " + title);
    }

    /** The hide screen the menu started does its job and closes, as the host then destroys it. */
    private static void runHideScreen(HomeActivity activity) {
        // The menu starts Hidden through an intent. Building Hidden from that same intent runs it
        // with what the menu queued.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Hidden.class.getName(), started.getComponent().getClassName());
        ActivityController<Hidden> hidden = Robolectric.buildActivity(Hidden.class, started).setup();
        assertTrue(hidden.get().isFinishing());
        // Hidden has already finished, so it is driven through pause, stop and destroy as the host
        // would do.
        hidden.pause().stop().destroy();
    }

    // Two apps hidden from their long-press menus (one in the drawer, one on a page) leave drawer and home, and Hidden lists them
    @Test
    public void appsHiddenFromTheirMenusLeaveDrawerAndHome() {
        HomeTest.install(HomeTest.ALPHA, "Alpha");
        HomeTest.install(HomeTest.BETA, "Beta");
        HomeTest.install(GAMMA, "Gamma");
        // The two rows become items 100 and 101 on page 0, as the end of the test checks.
        LaunchTest.addRow(0, 0, 0, HomeTest.ALPHA);
        LaunchTest.addRow(0, 1, 0, HomeTest.BETA);
        HomeActivity activity = startHome(3).get();

        activity.openDrawer();
        HomeTest.idle(500);
        HomeTest.drawerItem(activity, "Alpha").performLongClick();
        pick("Hide");
        runHideScreen(activity);
        // Alpha leaves the drawer once the hide has been committed.
        HomeTest.waitFor(() -> activity.drawerGrid.getAdapter().getItemCount() == 2);

        activity.closeDrawer();
        HomeTest.idle(500);
        View beta = LaunchTest.viewOf(activity.viewPager.getPage(0), 101);
        // A down before the long click and an up 600 ms after it give the long click a real press
        // to sit inside.
        long down = SystemClock.uptimeMillis();
        beta.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        beta.performLongClick();
        beta.dispatchTouchEvent(MotionEvent.obtain(down, down + 600, MotionEvent.ACTION_UP, 5, 5, 0));
        pick("Hide");
        runHideScreen(activity);
        HomeTest.waitFor(() -> activity.drawerGrid.getAdapter().getItemCount() == 1);

        assertNotNull(HomeTest.drawerItem(activity, "Gamma"));
        // Both home rows are removed from drag_drop_table as well as from the page.
        assertEquals(0, LaunchTest.count("SELECT id FROM drag_drop_table WHERE id IN (100,101)"));
        assertNull(LaunchTest.viewOf(activity.viewPager.getPage(0), 100));
        assertNull(LaunchTest.viewOf(activity.viewPager.getPage(0), 101));
        // A fresh Hidden reads what was stored, so it lists both hidden apps.
        GridView grid = Robolectric.buildActivity(Hidden.class).setup().get().findViewById(R.id.hiddengrid);
        assertEquals(2, grid.getAdapter().getCount());
        String listed = label(grid, 0) + " " + label(grid, 1);
        assertTrue(listed, listed.contains("Alpha") && listed.contains("Beta"));
    }

    private static String label(GridView grid, int position) {
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(2131362208)).getText().toString();
    }

    /** The picture of the icon an app shows in the drawer (null while it shows none or the app's own). */
    private static Bitmap drawerIcon(HomeActivity activity, String label) {
        View item = HomeTest.drawerItem(activity, label);
        // Returns null when the app is not in the drawer or its icon is not a bitmap.
        Drawable icon = item == null ? null : ((ImageView) item.findViewById(R.id.drawerIcon)).getDrawable();
        return icon instanceof BitmapDrawable ? ((BitmapDrawable) icon).getBitmap() : null;
    }

    /**
     * Pack drawable i is a plain color, so one pixel identifies which drawable an icon came from.
     */
    private static int packColor(int index) {
        return ((ColorDrawable) RuntimeEnvironment.getApplication().getPackageManager()
                .getDrawable(IconsTest.PACK, IconsTest.FIRST_DRAWABLE + index, null)).getColor();
    }

    /** The pack maps Alpha to its first drawable, gives Beta a calendar icon for every day and others its back (last drawable). */
    private static void installPack() {
        // 33 drawables: index 0 is Alpha's, 1 to 31 are the calendar days and 32 is the back.
        String[] drawables = new String[33];
        drawables[0] = "alpha_icon";
        for (int day = 1; day <= 31; day++) drawables[day] = "cal_" + day;
        drawables[32] = "back";
        // Beta gets dated icons by the prefix "cal_", so day 5 maps to cal_5, which is index 5.
        IconsTest.installPack("<resources><item component=\"ComponentInfo{com.example.alpha/com.example.alpha.Main}\" drawable=\"alpha_icon\"/>"
                + "<calendar component=\"ComponentInfo{com.example.beta/com.example.beta.Main}\" prefix=\"cal_\"/><iconback img1=\"back\"/></resources>", null, drawables);
    }

    /** Home shown, its app list cached (as after any earlier start), then it goes behind another screen. */
    private static ActivityController<HomeActivity> homeWithCachedApps() {
        HomeTest.install(HomeTest.ALPHA, "Alpha");
        HomeTest.install(HomeTest.BETA, "Beta");
        HomeTest.install(GAMMA, "Gamma");
        LaunchTest.addRow(0, 0, 0, HomeTest.ALPHA);
        ActivityController<HomeActivity> home = startHome(3);
        // Waits until the app list has been written to its file, so the next start can use the
        // cached list.
        HomeTest.waitFor(() -> new File(AppFiles.appsListFile).exists());
        return home.pause().stop();
    }

    /** Back on the home, until the drawer shows Alpha's icon with this side. */
    private static void backHome(ActivityController<HomeActivity> home, int iconSide) {
        // Brings the home back and waits until Alpha's drawer icon is a bitmap of the expected
        // width.
        home.restart().resume();
        HomeActivity activity = home.get();
        activity.openDrawer();
        HomeTest.waitFor(() -> drawerIcon(activity, "Alpha") != null && drawerIcon(activity, "Alpha").getWidth() == iconSide);
    }

    /** The launcher's own icon height: the pack's icon side at the middle size. */
    private static int launcherIconSide() {
        // Reads the intrinsic height of a drawable of the launcher itself.
        return RuntimeEnvironment.getApplication().getDrawable(2131755012).getIntrinsicHeight();
    }

    private static void choose(int index) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(2131362338);
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
    }

    // a pack chosen on the IconPack screen themes home and drawer when the user returns, the calendar icon too
    @Test
    public void anAppliedPackShowsOnHomeAndInTheDrawer() {
        installPack();
        ActivityController<HomeActivity> home = homeWithCachedApps();
        IconPack screen = Robolectric.buildActivity(IconPack.class).setup().get();
        // Opens the pack selector, and row 1 picks the pack the label then names.
        screen.showSelector(screen.packageLabelView);
        choose(1);
        HomeTest.waitFor(() -> screen.packageLabelView.getText().toString().equals("Cube icons"));

        backHome(home, launcherIconSide());
        HomeActivity activity = home.get();
        // Pixel (1,1) of Alpha's icon is the color of the pack's first drawable.
        assertEquals(packColor(0), drawerIcon(activity, "Alpha").getPixel(1, 1));
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Beta shows the calendar icon for today's day of the month.
        assertEquals(packColor(today), drawerIcon(activity, "Beta").getPixel(1, 1));
        // Gamma sits on the back, so its corner pixel (0,0) is the back's color.
        assertEquals(packColor(32), drawerIcon(activity, "Gamma").getPixel(0, 0));
        ShortcutInfo2 onPage = (ShortcutInfo2) LaunchTest.viewOf(activity.viewPager.getPage(0), 100).getTag();
        // The shortcut on page 0 carries the same pack icon as the drawer.
        assertEquals(packColor(0), ((BitmapDrawable) onPage.icon).getBitmap().getPixel(1, 1));
    }

    // a new icon size chosen on the IconPack screen shows when the user returns
    @Test
    public void aNewIconSizeShowsInTheDrawer() {
        installPack();
        // The pack is already in use before the home starts, so the drawer icon has its normal
        // side first.
        Prefs.get().edit().putBoolean("ICONPACK", true).putString("ICONPACKPACKAGE", IconsTest.PACK).apply();
        ActivityController<HomeActivity> home = homeWithCachedApps();
        int before = launcherIconSide();
        assertEquals(before, drawerIcon(home.get(), "Alpha").getWidth());
        IconPack screen = Robolectric.buildActivity(IconPack.class).setup().get();
        screen.showDecode(screen.factorView);
        choose(2);
        // Waits until the size field shows row 2 of the size array.
        String big = screen.getResources().getStringArray(2130903055)[2];
        HomeTest.waitFor(() -> screen.factorView.getText().toString().equals(big));

        // The third size scales the side by 1.8, so a side of 100 becomes 180; the int cast drops
        // any fraction.
        backHome(home, (int) (before * 1.8f));
        assertEquals(packColor(0), drawerIcon(home.get(), "Alpha").getPixel(1, 1));
    }

    /** Alpha, a calendar app: its launcher activity names an array of its 31 dated icons (a color a day) in its meta-data. */
    private static void makeAlphaACalendar() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ActivityInfo info = pm.addActivityIfNotPresent(HomeTest.ALPHA);
        info.metaData = new Bundle();
        // The meta-data key names the array of dated icons.
        info.metaData.putInt("com.example.alpha.dynamic_icons", ALPHA_DAYS);
        Resources own = RuntimeEnvironment.getApplication().getResources();
        // Alpha's resources are replaced with an object whose typed array maps index i of
        // ALPHA_DAYS to id ALPHA_DAYS + 1 + i. Index 0 gives day 1's id, and any other array id
        // gives the default.
        ShadowPackageManager.resources.put("com.example.alpha", new Resources(own.getAssets(), own.getDisplayMetrics(), own.getConfiguration()) {
            @Override
            public TypedArray obtainTypedArray(int id) {
                return new TypedArray(this) {
                    @Override
                    public int getResourceId(int index, int defValue) {
                        return id == ALPHA_DAYS ? ALPHA_DAYS + 1 + index : defValue;
                    }

                    // recycle does nothing, as the array has no pooled storage behind it.
                    @Override
                    public void recycle() {
                    }
                };
            }
        });
        // Day d resolves to color 0xFF00FF00 + d, so each day's icon can be told apart by one
        // pixel.
        for (int day = 1; day <= 31; day++) pm.addDrawableResolution("com.example.alpha", ALPHA_DAYS + day, new ColorDrawable(0xFF00FF00 + day));
    }

    /** The dynamic icons row tapped on the IconPack screen, then back on the home with the drawer open. */
    private static HomeActivity toggleDynamicIcons(ActivityController<HomeActivity> home) {
        // Each tap on the row flips dynamic icons; the home is then brought back so it reloads its
        // icons.
        Robolectric.buildActivity(IconPack.class).setup().get().findViewById(R.id.dynamicIconRow).performClick();
        home.restart().resume();
        home.get().openDrawer();
        return home.get();
    }

    /**
     * The middle pixel shows the app's own icon, while the corner shows the back it is drawn on.
     */
    private static int middle(Bitmap icon) {
        return icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2);
    }

    private static Bitmap onPage(HomeActivity activity) {
        return ((BitmapDrawable) ((ShortcutInfo2) LaunchTest.viewOf(activity.viewPager.getPage(0), 100).getTag()).icon).getBitmap();
    }

    // with dynamic icons on, a calendar app that names its dated icons shows today's own on home and in the
    // drawer (on the pack's back) over the pack's icon for it; off again, the pack's
    @Test
    public void dynamicIconsShowACalendarAppsOwnIconOfTheDay() {
        installPack();
        Prefs.get().edit().putBoolean("ICONPACK", true).putString("ICONPACKPACKAGE", IconsTest.PACK).apply();
        ActivityController<HomeActivity> home = homeWithCachedApps();
        makeAlphaACalendar();
        // The color of Alpha's own icon for today.
        int today = 0xFF00FF00 + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

        HomeActivity activity = toggleDynamicIcons(home);
        // The middle pixel is today's own color while the corner is the pack's back, so the dated
        // icon is drawn on the back.
        HomeTest.waitFor(() -> drawerIcon(activity, "Alpha") != null && middle(drawerIcon(activity, "Alpha")) == today);
        assertEquals(packColor(32), drawerIcon(activity, "Alpha").getPixel(0, 0));
        assertEquals(today, middle(onPage(activity)));

        // The home must go behind again before the second toggle brings it back.
        home.pause().stop();
        toggleDynamicIcons(home);
        // With dynamic icons off, Alpha shows the pack's first drawable again.
        HomeTest.waitFor(() -> drawerIcon(activity, "Alpha") != null && drawerIcon(activity, "Alpha").getPixel(0, 0) == packColor(0));
        assertEquals(packColor(0), middle(onPage(activity)));
    }

    // the pack's dated calendar icon follows the host's date from one start to the next
    @Test
    public void aPacksCalendarIconFollowsTheDateAcrossStarts() {
        TimeZone zone = TimeZone.getDefault();
        try {
            // 26 hours apart: never the same day of the month
            TimeZone.setDefault(TimeZone.getTimeZone("GMT-12:00"));
            installPack();
            Prefs.get().edit().putBoolean("ICONPACK", true).putString("ICONPACKPACKAGE", IconsTest.PACK).apply();
            // A first start caches the app list under the earlier date, and the home is then
            // destroyed.
            homeWithCachedApps().destroy();
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+14:00"));
            int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

            HomeActivity activity = startHome(3).get();
            activity.openDrawer();
            HomeTest.idle(500);
            // The new start shows the calendar icon for the new day, not the cached one.
            assertEquals(packColor(today), drawerIcon(activity, "Beta").getPixel(1, 1));
            // The day is kept in TODAY_DATE.
            assertEquals(today, Prefs.get().getInt("TODAY_DATE", -1));
        } finally {
            // Restores the default zone so later tests run in the host's zone.
            TimeZone.setDefault(zone);
        }
    }

    // The lock: "Forgot password?" on the cover, then Back; the locked app coming up again is covered again
    @Test
    public void aLockedAppIsCoveredAgainAfterForgotPassword() {
        // The lock service is started with Mail locked, and bringing Mail to the front shows the
        // cover.
        Passwordservice service = LockTest.startLockService(LockTest.MAIL);
        LockTest.bringToFront(LockTest.MAIL, LockTest.MAIL + ".Main");
        assertTrue(service.overlayShown);

        service.passwordLocker.forgotView.performClick();
        Intent forgot = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (forgot.getComponent() == null) forgot = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PasswordActivity.class.getName(), forgot.getComponent().getClassName());
        // Forgot password takes the cover off the window.
        assertNull(service.LockView.getParent());
        ActivityController<PasswordActivity> screen = Robolectric.buildActivity(PasswordActivity.class, forgot).setup();
        // The launcher's own password screen is reported as the app in front before Back is
        // pressed.
        LockTest.bringToFront(RuntimeEnvironment.getApplication().getPackageName(), PasswordActivity.class.getName());
        screen.get().onBackPressed();
        // Runs whatever Back posted before Mail comes up again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        LockTest.bringToFront(LockTest.MAIL, LockTest.MAIL + ".Main");
        assertTrue(service.overlayShown);
        // The cover is on the window again, not only flagged as shown.
        assertNotNull(service.LockView.getParent());
    }
}
