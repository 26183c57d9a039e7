/*
 * Tests the Hidden screen against its database tables and the shared lists in Prefs. app()
 * registers fake apps in Prefs.appMap, hideRow() writes them as hidden, and count() reads the hide
 * table back. Prefs lists are static and would carry over between tests, so setUp clears them
 * before each one. A Hidden started with the TOHIDE extra commits Prefs.pendingHide and finishes.
 * Without the extra it shows the hidden grid, or the lock when a password row exists.
 */
package g.app.gl.al;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;

import g.app.gl.al.activity.Hidden;
import unnamed.AppDatabase;
import unnamed.AppInfo;
import unnamed.Prefs;

/**
 * Hidden apps as the user meets them: the grid of hidden apps, launching one, selecting and
 * unhiding, unhiding all, the hide queue the home screen hands over, and the lock in front.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AUGApplication.class)
public class HiddenTest {
    /**
     * Rebuilt in setUp for every test, so no test sees another's changes.
     */
    private AppInfo mail;
    private AppInfo maps;

    /**
     * A ColorDrawable gives each cell an icon to draw without looking up the package.
     */
    private static AppInfo app(String pkg, String label) {
        AppInfo app = new AppInfo();
        app.setPackageName(pkg);
        app.className = pkg + ".Main";
        app.label = label;
        app.icon = new ColorDrawable(0xFF00FF00);
        // Keyed as package + "/" + class, for example "com.example.mail/com.example.mail.Main".
        Prefs.appMap.put(pkg + "/" + app.className, app);
        return app;
    }

    @Before
    public void setUp() {
        // Prefs lists are static and outlive a test, so they are emptied first.
        Prefs.hiddenApps.clear();
        Prefs.drawerApps.clear();
        Prefs.appMap.clear();
        Prefs.pendingHide = null;
        mail = app("com.example.mail", "Mail");
        maps = app("com.example.maps", "Maps");
    }

    private static void hideRow(AppInfo app) {
        // The hide table row holds the name and the class. The later query on
        // name="com.example.mail" shows that name is the package.
        AppDatabase.hdb.execSQL("INSERT INTO hide VALUES(?,?);", new Object[]{app.name, app.className});
        // The database row and the in-memory list are both written, since the screen and the
        // checks read both.
        Prefs.hiddenApps.add(app);
    }

    /**
     * Closes the cursor after counting so no query stays open between checks.
     */
    private static int count(String sql, String... args) {
        Cursor cursor = AppDatabase.hdb.rawQuery(sql, args);
        int n = cursor.getCount();
        cursor.close();
        return n;
    }

    /**
     * Passes null as the old view, so the adapter builds a fresh cell from its current data.
     */
    private static View cell(GridView grid, int position) {
        return grid.getAdapter().getView(position, null, grid);
    }

    @Test
    public void tappingAHiddenAppLaunchesIt() {
        hideRow(mail);
        Hidden hidden = Robolectric.buildActivity(Hidden.class).setup().get();
        GridView grid = hidden.findViewById(R.id.hiddengrid);
        View view = cell(grid, 0);
        assertEquals("Mail", ((TextView) view.findViewById(2131362208)).getText().toString());

        // A plain tap launches the app's class rather than selecting it.
        grid.performItemClick(view, 0, 0);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.example.mail.Main", started.getComponent().getClassName());
    }

    @Test
    public void selectedAppsAreUnhiddenIntoTheDrawer() {
        hideRow(mail);
        hideRow(maps);
        Hidden hidden = Robolectric.buildActivity(Hidden.class).setup().get();
        GridView grid = hidden.findViewById(R.id.hiddengrid);
        View first = cell(grid, 0);
        // The long-click listener is called directly; it starts selection with this app as the
        // only one chosen.
        grid.getOnItemLongClickListener().onItemLongClick(grid, first, 0, 0);
        assertEquals(View.VISIBLE, hidden.findViewById(R.id.selectbar).getVisibility());
        assertEquals("1", ((TextView) hidden.findViewById(R.id.select_count)).getText().toString());

        // In selection mode this icon unhides the chosen apps.
        hidden.findViewById(R.id.hide_icon).performClick();

        // Mail's row is gone and maps' row stays; mail moves from hiddenApps to drawerApps, and
        // the grid now starts with Maps.
        assertEquals(0, count("SELECT * FROM hide WHERE name=?", "com.example.mail"));
        assertEquals(1, count("SELECT * FROM hide WHERE name=?", "com.example.maps"));
        assertEquals(1, Prefs.hiddenApps.size());
        assertTrue(Prefs.drawerApps.contains(mail));
        assertEquals("Maps", ((TextView) cell(grid, 0).findViewById(2131362208)).getText().toString());
    }

    @Test
    public void unhideAllFromTheMenuEmptiesTheList() {
        hideRow(mail);
        hideRow(maps);
        Hidden hidden = Robolectric.buildActivity(Hidden.class).setup().get();
        hidden.findViewById(R.id.action_overflow).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener with the unhide-all item, as a tap on it would.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_unhide_all));
        // Presses the button of the newest dialog that carries out the unhide-all.
        ShadowDialog.getLatestDialog().findViewById(2131362670).performClick();

        assertEquals(0, count("SELECT * FROM hide", new String[0]));
        assertTrue(Prefs.hiddenApps.isEmpty());
        // With no hidden apps left the grid has no adapter at all, not an empty one.
        assertNull(((GridView) hidden.findViewById(R.id.hiddengrid)).getAdapter());
    }

    @Test
    public void theHideQueueIsCommittedWithoutALock() {
        Prefs.drawerApps.add(mail);
        Prefs.drawerApps.add(maps);
        // mail sits alone in drawer folder 7, which goes once mail is hidden
        AppDatabase.folderdb.execSQL("INSERT INTO folder VALUES(7,'Work')");
        AppDatabase.folderdb.execSQL("INSERT INTO folderapps VALUES(7,?,?,0)", new Object[]{mail.packageName, mail.className});
        // The queue a home screen fills before it starts Hidden with TOHIDE.
        Prefs.pendingHide = new ArrayList();
        Prefs.pendingHide.add(mail);

        // With TOHIDE the screen commits the queue and finishes straight away, with no lock shown.
        Hidden hidden = Robolectric.buildActivity(Hidden.class, new Intent().putExtra("TOHIDE", true)).setup().get();

        assertTrue(hidden.isFinishing());
        assertEquals(1, count("SELECT * FROM hide WHERE name=? AND cla=?", mail.name, mail.className));
        assertTrue(Prefs.hiddenApps.contains(mail));
        assertFalse(Prefs.drawerApps.contains(mail));
        assertTrue(Prefs.drawerApps.contains(maps));
        // The queue is cleared once it has been committed.
        assertNull(Prefs.pendingHide);
        Cursor folder = AppDatabase.folderdb.rawQuery("SELECT * FROM folder WHERE id=7", null);
        // Folder 7 held only mail, so hiding mail removes the folder row too.
        assertEquals(0, folder.getCount());
        folder.close();
    }

    @Test
    public void aLockSetForHiddenAppsCoversTheGrid() {
        hideRow(mail);
        // A row in passwordhide is enough for Hidden to show its lock.
        AppDatabase.pdb.execSQL("INSERT INTO passwordhide VALUES(0,?)", new Object[]{"1234"});
        Hidden hidden = Robolectric.buildActivity(Hidden.class).setup().get();
        assertNotNull(hidden.lockView);
        // The lock view holds the container the screen was given by containerId.
        assertNotNull(hidden.lockView.findViewById(hidden.containerId));
    }

    @Test
    public void hidingAFolderHidesItsAppsAndItsSubfolders() {
        Prefs.drawerApps.add(mail);
        Prefs.drawerApps.add(maps);
        // folder 3 holds mail and folder 4, which holds maps
        AppDatabase.folderdb.execSQL("INSERT INTO folder VALUES(3,'Work')");
        AppDatabase.folderdb.execSQL("INSERT INTO folder VALUES(4,'Trips')");
        AppDatabase.folderdb.execSQL("INSERT INTO folderapps VALUES(3,?,?,0)", new Object[]{mail.packageName, mail.className});
        // A subfolder is listed in its parent as a row whose package column is the child's id
        // ("4") and whose class is Prefs.folderClassName.
        AppDatabase.folderdb.execSQL("INSERT INTO folderapps VALUES(3,'4',?,1)", new Object[]{Prefs.folderClassName});
        AppDatabase.folderdb.execSQL("INSERT INTO folderapps VALUES(4,?,?,0)", new Object[]{maps.packageName, maps.className});
        // A folder is queued as an AppInfo with its id as package and folderClassName as class.
        AppInfo folder = new AppInfo();
        folder.setPackageName("3");
        folder.className = Prefs.folderClassName;
        Prefs.pendingHide = new ArrayList();
        Prefs.pendingHide.add(folder);

        Robolectric.buildActivity(Hidden.class, new Intent().putExtra("TOHIDE", true)).setup();

        // Mail, from folder 3 itself, and maps, from subfolder 4, are both hidden, and every
        // folderapps row is removed.
        assertEquals(2, Prefs.hiddenApps.size());
        assertTrue(Prefs.drawerApps.isEmpty());
        assertEquals(1, count("SELECT * FROM hide WHERE name=?", maps.name));
        Cursor rows = AppDatabase.folderdb.rawQuery("SELECT * FROM folderapps", null);
        assertEquals(0, rows.getCount());
        rows.close();
    }
}
