/*
 * Robolectric tests that drive HomeActivity through touches, popup menus and input dialogs, then
 * check both the views and the rows in drag_drop_table, drag_drop_folder_table, folder and
 * folderapps. Home tests seed Alpha and Beta, start the activity and drop one onto the other,
 * which makes the folder with id -2. Drawer tests make the folder Tools from an app's menu. The
 * helpers call ShadowPopupMenu listeners directly and idle the looper after each step, so every
 * assert sees settled state. Unread counts live in Prefs under UNREADCOUNTNO_ keys, and a home
 * folder's count sits under its own id.
 */
package g.app.gl.al;

import static g.app.gl.al.LaunchTest.addRow;
import static g.app.gl.al.LaunchTest.count;
import static g.app.gl.al.LaunchTest.viewOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPopupMenu;

import g.app.gl.al.activity.HomeActivity;
import unnamed.AppDatabase;
import unnamed.AppInfo;
import unnamed.LaunchTask;
import unnamed.Prefs;
import unnamed.ShortcutInfo2;

/**
 * Folders as a user makes and edits them: an app dropped on another on the home makes a home
 * folder (drag_drop_folder_table, its apps rows of drag_drop_table with pageid the folder id),
 * which opens, is renamed, takes and loses apps and is deleted; a drawer folder (folder and
 * folderapps tables) is named from an app's menu in the drawer, opened and given an app.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AUGApplication.class, qualifiers = "w360dp-h640dp")
public class FolderTest {
    /**
     * Installed by every home test, but placed on the page only where a test adds its row.
     */
    static final ComponentName GAMMA = new ComponentName("com.example.gamma", "com.example.gamma.Main");

    /** Each test's application registers the receivers anew (the flag lasts a process). */
    @Before
    public void reset() {
        // aFolderBadgeFollowsItsAppsCounts relies on a live receiver for its BADGE_COUNT_UPDATE
        // broadcasts.
        LaunchTask.receiversRegistered = false;
    }

    /** Alpha at (0,0) and Beta at (1,0) of the first page, with 3 and 4 unread; Gamma (2 unread) installed. */
    private static HomeActivity startWithTwoApps() {
        HomeTest.install(HomeTest.ALPHA, "Alpha");
        HomeTest.install(HomeTest.BETA, "Beta");
        HomeTest.install(GAMMA, "Gamma");
        addRow(0, 0, 0, HomeTest.ALPHA);
        addRow(0, 1, 0, HomeTest.BETA);
        // Counts 3 and 4 make the new folder's badge 7; Gamma's 2 is added only when Gamma joins
        // the folder, giving 9.
        Prefs.get().edit().putInt("UNREADCOUNTNO_com.example.alpha", 3).putInt("UNREADCOUNTNO_com.example.beta", 4)
                .putInt("UNREADCOUNTNO_com.example.gamma", 2).apply();
        return HomeTest.start(3);
    }

    /** A long press on the view, then a finger moved to (toX, toY) and lifted there. */
    private static void longPressAndDrag(View view, float toX, float toY) {
        int[] from = new int[2];
        view.getLocationOnScreen(from);
        // All three events share one down time, as one gesture must; the long press itself is
        // forced by performLongClick, then the move comes 600 ms after the down and the up 100 ms
        // later.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from[0] + 5, from[1] + 5, 0));
        view.performLongClick();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 600, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 700, MotionEvent.ACTION_UP, toX, toY, 0));
        // Half a second of looper time lets the work posted by the drop finish before the caller
        // asserts.
        HomeTest.idle(500);
    }

    /** Drops the first page's item with row id `id` on the item with row id `onto`. */
    private static void dropOn(HomeActivity activity, int id, int onto) {
        int[] to = new int[2];
        // The target's screen position plus 5 px puts the finger just inside its top-left corner.
        viewOf(activity.viewPager.getPage(0), onto).getLocationOnScreen(to);
        longPressAndDrag(viewOf(activity.viewPager.getPage(0), id), to[0] + 5, to[1] + 5);
    }

    private static View folderOnPage(HomeActivity activity) {
        ViewGroup page = activity.viewPager.getPage(0);
        // Finds the folder by its item's className rather than by id, so it works whatever id the
        // folder row got; returns null when the page has none.
        for (int i = 0; i < page.getChildCount(); i++) {
            Object tag = page.getChildAt(i).getTag();
            if (tag instanceof ShortcutInfo2 && Prefs.folderClassName.equals(((ShortcutInfo2) tag).className)) return page.getChildAt(i);
        }
        return null;
    }

    private static ArrayList<String> folderLabels(HomeActivity activity) {
        ArrayList<String> labels = new ArrayList<>();
        // Labels come in the open folder grid's item order, which the tests compare as a list.
        for (AppInfo app : activity.openFolder.gridView.items) labels.add(app.label);
        return labels;
    }

    private static int unread(String key) {
        // -1 marks a key that was never written, kept apart from a count of 0.
        return Prefs.get().getInt("UNREADCOUNTNO_" + key, -1);
    }

    /** Picks an item of the open folder's menu (its gear icon). */
    private static void folderMenu(HomeActivity activity, int item) {
        // The gear opens a PopupMenu, and its listener is then called directly with the chosen
        // item instead of clicking the shadow menu.
        activity.openFolder.rootView.findViewById(R.id.dragGridPopupIcon).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        HomeTest.idle(500);
    }

    /** Types the text into the open input dialog and presses OK. */
    private static AlertDialog enterName(HomeActivity activity, String text) {
        // The input dialog's secondary field holds the AlertDialog; the caller gets it back to
        // check whether it stayed open after OK.
        AlertDialog dialog = (AlertDialog) activity.inputDialog.secondary;
        ((EditText) dialog.findViewById(R.id.inputText)).setText(text);
        dialog.findViewById(R.id.inputOk).performClick();
        HomeTest.idle(500);
        return dialog;
    }

    /** Makes the drawer folder Tools from Alpha's menu in the drawer, opens it and puts Alpha in. */
    private static void drawerFolderWithAlpha(HomeActivity activity) {
        activity.openDrawer();
        HomeTest.idle(500);
        HomeTest.drawerItem(activity, "Alpha").performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The menu item with id 1001 opens the name dialog that enterName fills.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(1001));
        enterName(activity, "Tools");
        HomeTest.drawerItem(activity, "Tools").performClick();
        addToOpenFolder(activity, "Alpha");
    }

    /** Drags the open folder's first app off the folder, to the bottom of the screen. */
    private static void dragFirstOut(HomeActivity activity) {
        // The finger lifts 20 px from the left edge and 20 px above the screen's bottom edge.
        longPressAndDrag(activity.openFolder.gridView.items.get(0).view, 20, activity.screenHeight - 20);
    }

    /** Picks the app with this label from the open folder's add icon. */
    private static void addToOpenFolder(HomeActivity activity, String label) {
        activity.openFolder.rootView.findViewById(R.id.folderAddIcon).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < menu.getMenu().size(); i++) {
            // Titles are CharSequence, hence contentEquals; with no match nothing is picked, and
            // the caller's asserts fail instead.
            if (label.contentEquals(menu.getMenu().getItem(i).getTitle())) {
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(i));
            }
        }
        HomeTest.idle(500);
    }

    // An app dropped on another makes a home folder in the other's cell: it shows with its icon,
    // holds both (the badge sums their counts), opens on a tap, and is there after a new start
    @Test
    public void anAppDroppedOnAnotherMakesAFolderThatOpens() {
        HomeActivity activity = startWithTwoApps();

        // Alpha (row 100) is dropped on Beta (row 101), so the folder takes Beta's cell x 1 and
        // lists Beta first.
        dropOn(activity, 100, 101);

        // The new folder gets id -2, and its apps' rows carry that id as their pageid.
        assertEquals(1, count("SELECT id FROM drag_drop_folder_table WHERE id=-2"));
        assertEquals(2, count("SELECT id FROM drag_drop_table WHERE pageid=-2"));
        // 3 + 4 unread from Alpha and Beta.
        assertEquals(7, unread("-2"));
        View folder = folderOnPage(activity);
        assertNotNull(folder);
        assertEquals(1, ((ShortcutInfo2) folder.getTag()).cellX);
        assertEquals("Folder", ((TextView) folder.findViewById(R.id.namegridTitle)).getText().toString());
        assertNotNull(((ImageView) folder.findViewById(R.id.namegridIcon)).getDrawable());

        folder.performClick();
        assertNotNull(activity.openFolder);
        assertEquals("Folder", ((TextView) activity.openFolder.rootView.findViewById(R.id.appDrawerTitle)).getText().toString());
        assertEquals(Arrays.asList("Beta", "Alpha"), folderLabels(activity));
        assertNotNull(((ImageView) activity.openFolder.gridView.items.get(0).view.findViewById(R.id.namegridIcon)).getDrawable());

        // A second start reads the folder back from the database, and Beta's row 101 no longer
        // shows as a plain item on the page.
        HomeActivity again = HomeTest.start(3);
        assertNotNull(folderOnPage(again));
        assertNull(viewOf(again.viewPager.getPage(0), 101));
    }

    // A new count for an app in a home folder (a badge broadcast) makes the folder sum again,
    // capped at 100
    @Test
    public void aFolderBadgeFollowsItsAppsCounts() {
        HomeActivity activity = startWithTwoApps();
        dropOn(activity, 100, 101);

        activity.sendBroadcast(new Intent("android.intent.action.BADGE_COUNT_UPDATE")
                .putExtra("badge_count_package_name", "com.example.alpha").putExtra("badge_count", 10));
        // Alpha's new 10 plus Beta's 4 gives 14; waitFor polls until the broadcast's effect lands.
        HomeTest.waitFor(() -> unread("-2") == 14);
        activity.sendBroadcast(new Intent("android.intent.action.BADGE_COUNT_UPDATE")
                .putExtra("badge_count_package_name", "com.example.beta").putExtra("badge_count", 95));
        // 10 + 95 = 105, held at the cap of 100.
        HomeTest.waitFor(() -> unread("-2") == 100);
    }

    // Rename from the folder's menu: a name with [ ] or ! is refused with an error, an empty name
    // becomes "No name", a good one is stored as the folder item's label and shown
    @Test
    public void aFolderIsRenamedFromItsMenu() {
        HomeActivity activity = startWithTwoApps();
        dropOn(activity, 100, 101);
        folderOnPage(activity).performClick();

        folderMenu(activity, R.id.menu_folder_rename);
        AlertDialog dialog = enterName(activity, "Bad!");
        assertTrue(dialog.isShowing());
        assertNotNull(((EditText) dialog.findViewById(R.id.inputText)).getError());
        // The label staying Folder shows that the refused name was never written.
        assertEquals(1, count("SELECT id FROM drag_drop_table WHERE pname='-2' AND label='Folder'"));

        assertFalse(enterName(activity, "").isShowing());
        assertEquals(1, count("SELECT id FROM drag_drop_table WHERE pname='-2' AND label='No name'"));

        // The menu is opened again, since the previous OK closed the dialog.
        folderMenu(activity, R.id.menu_folder_rename);
        enterName(activity, "Tools");
        // The folder's label lives on its own drag_drop_table row, found by pname '-2' rather than
        // by its pageid.
        assertEquals(1, count("SELECT id FROM drag_drop_table WHERE pname='-2' AND label='Tools'"));
        assertEquals("Tools", ((TextView) activity.openFolder.rootView.findViewById(R.id.appDrawerTitle)).getText().toString());
        assertEquals("Tools", ((TextView) folderOnPage(activity).findViewById(R.id.namegridTitle)).getText().toString());
    }

    // A third app dropped on the folder goes in; one dragged out of the open folder goes back to
    // the page, and the add icon puts it in again; the badge follows; the folder's menu deletes
    // the folder with its apps
    @Test
    public void aFolderTakesAnAppLosesOneAndIsDeleted() {
        // Gamma gets a row at cell (2,0) before the start, so it is on the page to be dropped.
        addRow(0, 2, 0, GAMMA);
        HomeActivity activity = startWithTwoApps();
        dropOn(activity, 100, 101);

        // Gamma's row 102 is dropped on the folder's view, whose row id is read from the view's
        // tag.
        dropOn(activity, 102, ((ShortcutInfo2) folderOnPage(activity).getTag()).id);
        // x 2 matches Gamma's third place in the open folder's list.
        assertEquals(1, count("SELECT id FROM drag_drop_table WHERE pageid=-2 AND x=2 AND pname='com.example.gamma'"));
        // 7 + Gamma's 2 = 9.
        assertEquals(9, unread("-2"));
        folderOnPage(activity).performClick();
        assertEquals(Arrays.asList("Beta", "Alpha", "Gamma"), folderLabels(activity));

        View alpha = activity.openFolder.gridView.items.get(1).view;
        // Alpha, second in the folder, is dragged near the bottom of the screen and lands at cell
        // (0,0) of page 0.
        longPressAndDrag(alpha, 20, activity.screenHeight - 20);
        assertEquals(Arrays.asList("Beta", "Gamma"), folderLabels(activity));
        assertEquals(1, count("SELECT id FROM drag_drop_table WHERE pageid=0 AND x=0 AND y=0 AND pname='com.example.alpha'"));
        // 9 minus Alpha's 3 leaves 6.
        assertEquals(6, unread("-2"));
        addToOpenFolder(activity, "Alpha");
        assertEquals(Arrays.asList("Beta", "Gamma", "Alpha"), folderLabels(activity));
        // Three distinct x values mean Alpha got its own slot instead of sharing one with Beta or
        // Gamma.
        assertEquals(3, count("SELECT DISTINCT x FROM drag_drop_table WHERE pageid=-2"));

        folderMenu(activity, R.id.menu_folder_delete);
        assertNull(activity.openFolder);
        assertEquals(0, count("SELECT id FROM drag_drop_folder_table"));
        // Both kinds of row are gone: the apps' rows (pageid -2) and the folder's own item (pname
        // '-2').
        assertEquals(0, count("SELECT id FROM drag_drop_table WHERE pageid=-2 OR pname='-2'"));
        assertNull(folderOnPage(activity));
    }

    // A drawer folder: "New folder" in an app's menu in the drawer asks for its name ("/" is
    // refused); the folder shows in the drawer, opens on a tap, takes an app (its badge holds the
    // app's count), is renamed, and is there after a new start
    @Test
    public void aDrawerFolderIsMadeOpenedAndGivenAnApp() {
        HomeTest.install(HomeTest.ALPHA, "Alpha");
        Prefs.get().edit().putInt("UNREADCOUNTNO_com.example.alpha", 5).apply();
        HomeActivity activity = HomeTest.start(1);
        activity.openDrawer();
        HomeTest.idle(500);

        HomeTest.drawerItem(activity, "Alpha").performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(1001));
        AlertDialog dialog = enterName(activity, "A/B");
        assertTrue(dialog.isShowing());
        // No folder row is written while the dialog stays open on the refused name.
        assertEquals(0, AppDatabase.folderdb.rawQuery("SELECT id FROM folder", null).getCount());
        enterName(activity, "Tools");
        assertEquals(1, AppDatabase.folderdb.rawQuery("SELECT id FROM folder WHERE name='Tools'", null).getCount());

        View folder = HomeTest.drawerItem(activity, "Tools");
        assertNotNull(folder);
        // The folder's drawer cell has an icon even while it is empty.
        assertNotNull(((ImageView) folder.findViewById(R.id.drawerIcon)).getDrawable());
        folder.performClick();
        assertNotNull(activity.openFolder);
        addToOpenFolder(activity, "Alpha");
        assertEquals(Collections.singletonList("Alpha"), folderLabels(activity));
        // The folder's tag holds Alpha's 5 unread once Alpha is inside.
        assertEquals(5, ((AppInfo) folder.getTag()).unreadCount);
        assertEquals(1, AppDatabase.folderdb.rawQuery("SELECT id FROM folderapps WHERE pname='com.example.alpha'", null).getCount());
        folderMenu(activity, R.id.menu_folder_rename);
        enterName(activity, "Work");
        assertNotNull(HomeTest.drawerItem(activity, "Work"));

        // A fresh start rebuilds the drawer from the folder and folderapps tables, under the new
        // name.
        HomeActivity again = HomeTest.start(1);
        again.openDrawer();
        HomeTest.idle(500);
        HomeTest.drawerItem(again, "Work").performClick();
        assertEquals(Collections.singletonList("Alpha"), folderLabels(again));
    }

    // An app put in a drawer folder leaves the drawer list, also after a new start; dragged out of
    // the folder it is back, also after a new start
    @Test
    public void anAppInADrawerFolderLeavesTheDrawerUntilTakenOut() {
        HomeTest.install(HomeTest.ALPHA, "Alpha");
        HomeActivity activity = HomeTest.start(1);
        drawerFolderWithAlpha(activity);
        // Alpha has no drawer cell of its own while it is in the folder.
        assertNull(HomeTest.drawerItem(activity, "Alpha"));

        HomeActivity again = HomeTest.start(1);
        again.openDrawer();
        HomeTest.idle(500);
        assertNull(HomeTest.drawerItem(again, "Alpha"));
        HomeTest.drawerItem(again, "Tools").performClick();
        dragFirstOut(again);
        assertNotNull(HomeTest.drawerItem(again, "Alpha"));
        // A third start, checked without opening the drawer first.
        assertNotNull(HomeTest.drawerItem(HomeTest.start(2), "Alpha"));
    }

    // Remove in a home folder's long-press menu takes its apps' rows and its folder row with it, as
    // its Delete does; Hide, which knows drawer folders only, is not offered for it
    @Test
    public void aHomeFolderRemovedFromItsMenuLeavesNoRows() {
        HomeActivity activity = startWithTwoApps();
        dropOn(activity, 100, 101);
        View folder = folderOnPage(activity);

        folder.performLongClick();
        long now = SystemClock.uptimeMillis();
        // An up event follows the long press, as a lifted finger would, before the menu is read.
        folder.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertNull(menu.getMenu().findItem(7));
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(14));
        HomeTest.idle(500);

        // The same three checks as the Delete path in aFolderTakesAnAppLosesOneAndIsDeleted.
        assertNull(folderOnPage(activity));
        assertEquals(0, count("SELECT id FROM drag_drop_folder_table"));
        assertEquals(0, count("SELECT id FROM drag_drop_table WHERE pageid=-2 OR pname='-2'"));
    }

    // A drawer folder's icon and badge follow an app dragged out of it; deleted, it takes its icon
    // with it, so the next new folder (the same id) draws its own
    @Test
    public void aDrawerFolderIconFollowsItsApps() {
        HomeTest.install(HomeTest.ALPHA, "Alpha");
        ShortcutBadgeTest.enableCounts();
        Prefs.get().edit().putInt("UNREADCOUNTNO_com.example.alpha", 5).apply();
        HomeActivity activity = HomeTest.start(1);
        drawerFolderWithAlpha(activity);
        View folder = HomeTest.drawerItem(activity, "Tools");
        // Kept to compare by identity after Alpha leaves: a different Drawable object means the
        // icon was redrawn.
        Drawable withAlpha = ((ImageView) folder.findViewById(R.id.drawerIcon)).getDrawable();
        assertEquals(View.VISIBLE, folder.findViewById(R.id.badge).getVisibility());

        dragFirstOut(activity);
        folder = HomeTest.drawerItem(activity, "Tools");
        assertNotSame(withAlpha, ((ImageView) folder.findViewById(R.id.drawerIcon)).getDrawable());
        // With no apps inside, the folder's badge is hidden.
        assertEquals(View.GONE, folder.findViewById(R.id.badge).getVisibility());

        addToOpenFolder(activity, "Alpha");
        withAlpha = ((ImageView) HomeTest.drawerItem(activity, "Tools").findViewById(R.id.drawerIcon)).getDrawable();
        // The next folder, Work, is made from Alpha's menu after this delete and must show a
        // different icon object from the one Tools last had.
        folderMenu(activity, R.id.menu_folder_delete);
        HomeTest.drawerItem(activity, "Alpha").performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(1001));
        enterName(activity, "Work");
        assertNotSame(withAlpha, ((ImageView) HomeTest.drawerItem(activity, "Work").findViewById(R.id.drawerIcon)).getDrawable());
    }
}
