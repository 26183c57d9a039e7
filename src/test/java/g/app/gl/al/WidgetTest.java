/*
 * Runs the real HomeActivity with fake providers and checks what the user would see. Providers and
 * packages are registered in Robolectric's package and widget-manager shadows before
 * HomeTest.start; bind permission and the next allocated widget id are set afterwards on the
 * shadows of the objects Strings returns. openPicker, tap and pick drive the menu panel by clicks,
 * with idle time after each. Results are read back from three places: started-for-result intents
 * on the shadow activity, tagged views on page 0 via hosted, and drag_drop_table rows via
 * widgetRows.
 */
package g.app.gl.al;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import g.app.gl.al.activity.HomeActivity;
import unnamed.ActionRunnable;
import unnamed.AppDatabase;
import unnamed.AppInfo;
import unnamed.HomeGridLayout;
import unnamed.HostedAppWidgetView;
import unnamed.Prefs;
import unnamed.ShortcutInfo2;
import unnamed.Strings;
import unnamed.WidgetItem;

/**
 * Widgets as a user adds and removes them from the running home: the picker (the menu panel's
 * Widgets tab) lists the host's widget and shortcut providers, a picked widget is bound and hosted
 * on the page, its configure screen is asked for, and a long press on it removes it; a picked shortcut
 * provider's shortcut goes on the page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AUGApplication.class, qualifiers = "w360dp-h640dp")
public class WidgetTest {
    static final ComponentName CLOCK = new ComponentName("com.example.clock", "com.example.clock.ClockWidget");
    static final ComponentName NOTES = new ComponentName("com.example.notes", "com.example.notes.NotesWidget");
    /**
     * MAPS is an activity, not a widget provider; it serves as the shortcut provider.
     */
    static final ComponentName MAPS = new ComponentName("com.example.maps", "com.example.maps.Directions");

    /** A package in the host with this label. */
    static ApplicationInfo installPackage(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        // The label is set as nonLocalizedLabel, so the package manager reports it without
        // resources; the returned ApplicationInfo lets addProvider tie a provider to its package.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        return info.applicationInfo;
    }

    /** A widget provider in the host, as the system describes it. */
    static AppWidgetProviderInfo addProvider(ComponentName provider, String app, String label, ComponentName configure) {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = provider;
        info.label = label;
        // Every provider gets the same minimum size, so the tests differ only in provider, label
        // and configure screen; a null configure means the widget has none.
        info.minWidth = 100;
        info.minHeight = 60;
        info.configure = configure;
        info.providerInfo = new ActivityInfo();
        info.providerInfo.packageName = provider.getPackageName();
        info.providerInfo.name = provider.getClassName();
        info.providerInfo.applicationInfo = installPackage(provider.getPackageName(), app);
        // The provider is registered on the shadow of the manager Strings.getAppWidgetManager
        // returns, so it is the one the launcher queries.
        shadowOf(Strings.getAppWidgetManager()).addInstalledProvider(info);
        return info;
    }

    /** Maps, an app in the host that answers only CREATE_SHORTCUT. */
    static void addShortcutProvider() {
        installPackage(MAPS.getPackageName(), "Maps");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(MAPS);
        // The only filter added is CREATE_SHORTCUT, so Maps resolves for that action and not as a
        // launchable app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(MAPS, new IntentFilter(Intent.ACTION_CREATE_SHORTCUT));
    }

    static GridView openPicker(HomeActivity activity) {
        // The user tab opens the panel and the Widgets tab switches it to the picker; idling 300
        // ms after each click lets the posted work run before the grid is read.
        activity.userTab.performClick();
        HomeTest.idle(300);
        activity.findViewById(R.id.widgetsTab).performClick();
        HomeTest.idle(300);
        return activity.widgetPicker.inflatedView.findViewById(R.id.gridView1);
    }

    static List<String> labels(GridView grid) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Items in the picker grids are either AppInfo (a package) or WidgetItem (a single
            // widget), and both carry a label.
            Object item = grid.getAdapter().getItem(i);
            labels.add(item instanceof AppInfo ? ((AppInfo) item).label : ((WidgetItem) item).label);
        }
        return labels;
    }

    static void tap(GridView grid, String label) {
        int position = labels(grid).indexOf(label);
        // indexOf takes the first matching label; an unlisted label fails here, naming it, before
        // anything is clicked.
        assertTrue(label + " is listed", position >= 0);
        // The item view comes from the adapter rather than from the grid's children, so the click
        // works even when the grid has laid out no rows; the position doubles as the item id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        HomeTest.idle(300);
    }

    /** Picks the widget with this label from the picker: its package, then the widget. */
    static void pick(HomeActivity activity, String app, String widget) {
        tap(openPicker(activity), app);
        // The second level lists the tapped package's widgets in the picker's shortcutView grid.
        tap(activity.widgetPicker.shortcutView.findViewById(R.id.gridView1), widget);
    }

    /** The widget hosted on the first page with this id, or null. */
    static View hosted(HomeActivity activity, int id) {
        // Only page 0 is searched; a view matches when its tag is a ShortcutInfo2 with this
        // widgetId.
        ViewGroup page = activity.viewPager.getPage(0);
        for (int i = 0; i < page.getChildCount(); i++) {
            View child = page.getChildAt(i);
            if (child.getTag() instanceof ShortcutInfo2 && ((ShortcutInfo2) child.getTag()).widgetId == id) return child;
        }
        return null;
    }

    static int widgetRows(int id) {
        // Counts the rows for this widget id whose cname starts with Prefs.widgetType, so a result
        // of 1 means exactly one stored widget row.
        Cursor cursor = AppDatabase.viewDb.rawQuery("SELECT cname FROM drag_drop_table WHERE widgetid=?", new String[]{String.valueOf(id)});
        int count = 0;
        while (cursor.moveToNext()) if (cursor.getString(0).startsWith(Prefs.widgetType)) count++;
        cursor.close();
        return count;
    }

    // Job: the Widgets tab opens the picker with the widget providers and the shortcut providers
    @Test
    public void thePickerListsTheWidgetAndShortcutProviders() {
        addProvider(CLOCK, "Clock", "Clock 2x1", null);
        addProvider(NOTES, "Notes", "Notes list", null);
        addShortcutProvider();
        HomeActivity activity = HomeTest.start();

        GridView grid = openPicker(activity);

        List<String> labels = labels(grid);
        // The first level lists the Widgets entry first, then one entry per package, both the two
        // widget packages and the shortcut provider, four items in all.
        assertEquals(activity.getString(R.string.widgets), labels.get(0));
        assertTrue(labels.containsAll(List.of("Clock", "Notes", "Maps")));
        assertEquals(4, labels.size());
        tap(grid, activity.getString(R.string.widgets));
        // Tapping the Widgets entry lists every widget across packages, in the asserted order.
        assertEquals(List.of("Clock 2x1", "Notes list"), labels(activity.widgetPicker.shortcutView.findViewById(R.id.gridView1)));
        View picker = activity.widgetPicker.inflatedView;
        // Back closes the picker: the field is cleared and its inflated view is detached from its
        // parent.
        activity.onBackPressed();
        assertNull(activity.widgetPicker);
        assertNull(picker.getParent());
    }

    // Job: a picked shortcut provider's screen is started for a result; the shortcut it hands back
    // goes on the home, and a tap starts its intent
    @Test
    public void aPickedShortcutProviderPutsItsShortcutOnTheHome() {
        addShortcutProvider();
        HomeActivity activity = HomeTest.start();

        tap(openPicker(activity), "Maps");

        // Tapping a shortcut provider starts it for a result with CREATE_SHORTCUT, aimed at its
        // package.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_SHORTCUT, request.intent.getAction());
        assertEquals(MAPS.getPackageName(), request.intent.getPackage());
        Intent target = new Intent(Intent.ACTION_VIEW).setPackage(MAPS.getPackageName());
        // The result carries what such a provider hands back: the shortcut's intent, its name, and
        // a 4x4 icon bitmap.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra(Intent.EXTRA_SHORTCUT_INTENT, target)
                .putExtra(Intent.EXTRA_SHORTCUT_NAME, "Route home").putExtra(Intent.EXTRA_SHORTCUT_ICON, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        HomeTest.idle(300);

        assertNull(activity.widgetPicker);
        ShortcutBadgeTest.shown(activity.viewPager.getPage(0), "Route home").performClick();
        // Intent has no value equality, so the started intent is compared through its URI form.
        assertEquals(target.toUri(0), shadowOf(activity).getNextStartedActivity().toUri(0));
    }

    // Jobs: a picked widget is bound and hosted on the page; a second one, which the system must let
    // the launcher bind, goes next to it; both rows are there again after the home is started anew
    @Test
    public void pickedWidgetsAreHostedAndStayAfterARestart() {
        addProvider(CLOCK, "Clock", "Clock 2x1", null);
        addProvider(NOTES, "Notes", "Notes list", null);
        HomeActivity activity = HomeTest.start();
        shadowOf(Strings.getAppWidgetManager()).setAllowedToBindAppWidgets(true);
        // Fixing the allocated id at 11 lets the test find the stored row and the hosted view by
        // that id.
        shadowOf(Strings.getAppWidgetHost()).setAppWidgetIdToAllocate(11);

        pick(activity, "Clock", "Clock 2x1");

        assertNull(activity.widgetPicker);
        assertEquals(1, widgetRows(11));
        View clock = hosted(activity, 11);
        assertNotNull(clock);
        // The hosted view is a container whose first child is the HostedAppWidgetView bound to the
        // allocated id.
        assertEquals(11, ((HostedAppWidgetView) ((ViewGroup) clock).getChildAt(0)).getAppWidgetId());

        // The second: the launcher may not bind it, so the system's screen is asked, and allows it
        shadowOf(Strings.getAppWidgetManager()).setAllowedToBindAppWidgets(false);
        shadowOf(Strings.getAppWidgetHost()).setAppWidgetIdToAllocate(12);
        pick(activity, "Notes", "Notes list");
        ShadowActivity.IntentForResult bind = shadowOf(activity).getNextStartedActivityForResult();
        // Because binding is refused, picking asks the system's bind screen, with the provider as
        // an extra.
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_BIND, bind.intent.getAction());
        assertEquals(NOTES, bind.intent.getParcelableExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER));
        // The shadow manager is bound before the result is delivered, as the system screen would
        // have done.
        shadowOf(Strings.getAppWidgetManager()).bindAppWidgetId(12, NOTES);
        shadowOf(activity).receiveResult(bind.intent, Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 12));
        HomeTest.idle(300);

        assertEquals(1, widgetRows(12));
        ShortcutInfo2 first = (ShortcutInfo2) clock.getTag();
        ShortcutInfo2 second = (ShortcutInfo2) hosted(activity, 12).getTag();
        // The second widget must start below the first's last row or right of its last column;
        // with the first at cellY 0 and spanY 1, cellY 1 passes.
        assertTrue("the two widgets do not overlap", second.cellY >= first.cellY + first.spanY || second.cellX >= first.cellX + first.spanX);

        // A second start rebuilds the page from drag_drop_table, so both widgets must come back
        // from their stored rows.
        HomeActivity again = HomeTest.start();
        assertNotNull(hosted(again, 11));
        assertNotNull(hosted(again, 12));
    }

    // Rule: a widget finds no free cells on the shown page: it is not placed and the picker says so
    @Test
    public void aWidgetWithNoRoomIsNotPlaced() {
        addProvider(CLOCK, "Clock", "Clock 2x1", null);
        HomeActivity activity = HomeTest.start();
        HomeGridLayout page = activity.viewPager.getPage(0);
        // The inserted row sits at cell 0,0 of page 0 and spans the page's full column and row
        // counts, leaving no free cell for the clock.
        AppDatabase.viewDb.execSQL("INSERT INTO drag_drop_table VALUES(91,?,0,0,?,?,'com.example.big','com.example.big.Main','Big',NULL,NULL,'',-1)",
                new Object[]{page.pageId, page.columnCount, page.rowCount});
        shadowOf(Strings.getAppWidgetManager()).setAllowedToBindAppWidgets(true);
        shadowOf(Strings.getAppWidgetHost()).setAppWidgetIdToAllocate(41);

        pick(activity, "Clock", "Clock 2x1");

        assertEquals(0, widgetRows(41));
        assertNull(hosted(activity, 41));
        Dialog message = ShadowDialog.getLatestDialog();
        // The dialog's message text and its button are looked up by their numeric ids.
        assertEquals(activity.getString(R.string.widget_no_room), ((TextView) message.findViewById(2131362671)).getText().toString());
        message.findViewById(2131362670).performClick();
        assertFalse(message.isShowing());
    }

    // Job: a widget with a configure screen asks for it once placed, through the launcher's lock
    @Test
    public void aWidgetWithAConfigureScreenAsksForIt() {
        addProvider(NOTES, "Notes", "Notes list", new ComponentName("com.example.notes", "com.example.notes.Setup"));
        // The app's own package in lockedapps, together with a stored password, means that
        // starting the configure screen has to pass the launcher's lock.
        AppDatabase.lockDb.execSQL("INSERT INTO lockedapps VALUES(?)", new Object[]{RuntimeEnvironment.getApplication().getPackageName()});
        AppDatabase.pdb.execSQL("INSERT INTO password VALUES(0,?)", new Object[]{"1234"});
        HomeActivity activity = HomeTest.start();
        shadowOf(Strings.getAppWidgetManager()).setAllowedToBindAppWidgets(true);
        shadowOf(Strings.getAppWidgetHost()).setAppWidgetIdToAllocate(21);

        pick(activity, "Notes", "Notes list");

        assertNotNull(hosted(activity, 21));
        // The configure screen waits for the password (ActionRunnable kind 8 on the hosted widget)
        ActionRunnable configure = (ActionRunnable) activity.pendingAction;
        // The pending action's kind is 8 and its argument is the hosted view of widget 21, held
        // until the lock dialog is answered.
        assertEquals(8, configure.kind);
        assertEquals(21, ((HostedAppWidgetView) configure.argument).getAppWidgetId());
        assertTrue(activity.lockDialog.isShowing());
    }

    // Job: a long press on a hosted widget opens its menu; Remove takes it off, with its row and
    // padding, for good
    @Test
    public void aLongPressedWidgetIsRemoved() {
        AppWidgetProviderInfo info = addProvider(CLOCK, "Clock", "Clock 2x1", null);
        shadowOf(Strings.getAppWidgetManager()).addBoundWidget(31, info);
        // The stored row places widget 31 at cell 0,0 of page 0 with a 2-by-1 span, matching the
        // widget already bound in the shadow manager.
        AppDatabase.viewDb.execSQL("INSERT INTO drag_drop_table VALUES(90,0,0,0,2,1,?,?,?,NULL,NULL,'',31)", new Object[]{CLOCK.getPackageName(), Prefs.widgetType, Prefs.defaultLabel});
        HomeActivity activity = HomeTest.start();
        // The padding preference is set after start, so only the removal step can delete it.
        Prefs.get().edit().putInt("WIDGETPADDING31", 4).apply();
        View widget = hosted(activity, 31);

        widget.performLongClick();
        long now = SystemClock.uptimeMillis();
        // Lifting the finger after the long press, without moving, must leave the widget in place
        // and start no drag.
        widget.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(View.VISIBLE, widget.getVisibility());
        assertFalse(HomeActivity.isDragging);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The long-press menu holds a single item, Remove, which is clicked through its listener.
        assertEquals(1, menu.getMenu().size());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));

        assertNull(hosted(activity, 31));
        assertEquals(0, widgetRows(31));
        assertFalse(Prefs.get().contains("WIDGETPADDING31"));
        // A fresh start must not restore the removed widget, showing the row was deleted for good.
        assertNull(hosted(HomeTest.start(), 31));
    }
}
