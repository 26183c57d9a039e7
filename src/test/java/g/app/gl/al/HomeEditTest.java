/*
 * Drives the home screen with real touch sequences sent to the window's decor view, then checks
 * both what is on screen and what the launcher stored. Small helpers find a view's centre in
 * window coordinates, a dock child by its ShortcutInfo2 tag, an overview cell's PageItem and the
 * pager's page ids, so each test can press, drag and release where a user would. Stored state is
 * read back either from the activity's fields or by querying drag_drop_table directly. Some tests
 * call HomeTest.start a second time, which rebuilds the home from stored data and so shows that an
 * edit was kept.
 */
package g.app.gl.al;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPopupMenu;

import g.app.gl.al.activity.HomeActivity;
import unnamed.AppDatabase;
import unnamed.HomeGridLayout;
import unnamed.PageItem;
import unnamed.Prefs;
import unnamed.ShortcutInfo2;

/**
 * Editing the home as a user does: an item dragged from the dock onto a page or to the next page,
 * the drawer's long-press menu, a long press on empty home, and the page overview of the menu
 * panel's home screen tab.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AUGApplication.class, qualifiers = "w360dp-h640dp")
public class HomeEditTest {

    /** A finger held on (x, y) for a long press, moved to (toX, toY), held there hold ms and lifted. */
    static void longPressDrag(HomeActivity activity, float x, float y, float toX, float toY, long hold) {
        // Events go to the decor view so that the activity's whole touch dispatch decides who
        // handles them, not one chosen child.
        View window = activity.getWindow().getDecorView();
        // Every event reuses this down time, which ties them together as one gesture.
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Running the looper 700 ms with the finger still lets the long-press timeout pass before
        // any move arrives.
        HomeTest.idle(700);
        for (int i = 1; i <= 10; i++) {
            // Ten equal steps along the straight line; for example, y going from 500 to 200 gives
            // moves at 470, 440 and so on to 200. Event times come from the looper clock, which
            // each idle has moved on.
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + (toX - x) * i / 10, y + (toY - y) * i / 10, 0));
            HomeTest.idle(20);
        }
        // A hold of 700 keeps the finger at the target long enough for the pager to turn a page; a
        // hold of 0 lifts at once.
        HomeTest.idle(hold);
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, toY, 0));
        // The half second after the lift lets drop handling and its posted work finish before the
        // caller asserts.
        HomeTest.idle(500);
    }

    /**
     * getLocationInWindow gives the top-left corner in the same space the dispatched events use,
     * and half the size is added to it.
     */
    static float[] center(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new float[]{at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    /**
     * Returns the first dock child whose tag is a ShortcutInfo2 of this package, or null when
     * there is none; children with other tag types are skipped.
     */
    static View dockItem(HomeActivity activity, String packageName) {
        for (int i = 0; i < activity.dockView.getChildCount(); i++) {
            Object tag = activity.dockView.getChildAt(i).getTag();
            if (tag instanceof ShortcutInfo2 && packageName.equals(((ShortcutInfo2) tag).packageName)) return activity.dockView.getChildAt(i);
        }
        return null;
    }

    static int pageIdOf(String packageName) {
        // Reads the stored page straight from the table, so the test checks what was written, not
        // only what is drawn.
        Cursor cursor = AppDatabase.viewDb.rawQuery("SELECT pageid FROM drag_drop_table WHERE pname=?", new String[]{packageName});
        // -100 means "no row"; when there are several rows, only the first is read.
        int pageId = cursor.moveToNext() ? cursor.getInt(0) : -100;
        cursor.close();
        return pageId;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so this
     * works only for cells that are currently shown.
     */
    static PageItem cell(HomeActivity activity, int position) {
        RecyclerView list = activity.pageOverview.recyclerView;
        return (PageItem) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.removePage).getTag();
    }

    static List<Integer> pageIds(HomeActivity activity) {
        List<Integer> ids = new ArrayList<>();
        // The list follows the order of the pager's pages list, left to right.
        for (HomeGridLayout page : activity.viewPager.pages) ids.add(page.pageId);
        return ids;
    }

    // A dock item dragged up onto the page moves there; the stroke does not open the drawer
    @Test
    public void aDockItemDraggedOntoThePageMovesThereAndTheDrawerStaysShut() {
        HomeTest.install(HomeTest.GMAIL, "Gmail");
        HomeActivity activity = HomeTest.start(1);
        float[] from = center(dockItem(activity, HomeTest.GMAIL.getPackageName()));

        // Starts at the dock item's centre and ends mid-width, 30% down the screen, with a 100 ms
        // hold.
        longPressDrag(activity, from[0], from[1], activity.screenWidth / 2f, activity.screenHeight * 0.3f, 100);

        // An upward stroke that starts on the dock could also count as the dock drag that opens
        // the drawer; this check shows the long press took it instead.
        assertFalse(HomeTest.drawerOpen(activity));
        assertEquals(activity.viewPager.getPage(0).pageId, pageIdOf(HomeTest.GMAIL.getPackageName()));
        assertNull(dockItem(activity, HomeTest.GMAIL.getPackageName()));
    }

    // Held at the right side of the pages, the dragged item turns to the second page and is put there
    @Test
    public void anItemHeldAtTheSideGoesToTheNextPage() {
        HomeTest.install(HomeTest.GMAIL, "Gmail");
        HomeTest.start(1);
        // The first start seeds the tables; a page row with id 5 is then added, so the second
        // start builds two pages.
        AppDatabase.viewDb.execSQL("INSERT INTO page_table VALUES(5)");
        HomeActivity activity = HomeTest.start(1);
        float[] from = center(dockItem(activity, HomeTest.GMAIL.getPackageName()));

        // The target is two pixels inside the right edge, held 700 ms so the pager turns before
        // the lift.
        longPressDrag(activity, from[0], from[1], activity.screenWidth - 2, activity.screenHeight * 0.3f, 700);

        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(5, pageIdOf(HomeTest.GMAIL.getPackageName()));
        assertFalse(HomeTest.drawerOpen(activity));
        // A fresh start builds the pages from stored rows; the moved item must be the first child
        // of the second page.
        HomeGridLayout second = HomeTest.start(1).viewPager.getPage(1);
        assertEquals(HomeTest.GMAIL.getPackageName(), ((ShortcutInfo2) second.getChildAt(0).getTag()).packageName);
    }

    // A drawer app's long-press menu offers no Remove (a home row action)
    @Test
    public void theDrawerMenuOffersNoRemove() {
        HomeTest.install(HomeTest.ALPHA, "Alpha");
        HomeActivity activity = HomeTest.start(1);
        activity.openDrawer();
        HomeTest.idle(500);

        // performLongClick calls the long-click listener directly, with no touch timing involved.
        HomeTest.drawerItem(activity, "Alpha").performLongClick();

        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Item 6 being present proves the menu was built for this app, so the missing item 14
        // cannot be put down to no menu having appeared.
        assertNotNull(menu.getMenu().findItem(6));
        assertNull(menu.getMenu().findItem(14));
    }

    // A long press on an empty spot of the home runs the stored 'longclick' action: the options menu
    @Test
    public void aLongPressOnEmptyHomeRunsItsAction() {
        HomeActivity activity = HomeTest.start(0);
        // Null before the press, so a menu showing afterwards can only come from the long press.
        assertNull(activity.optionsMenu);

        // The start and end points are the same and the hold is 0: a still long press whose moves
        // stay in place.
        longPressDrag(activity, activity.screenWidth / 2f, activity.screenHeight * 0.3f, activity.screenWidth / 2f, activity.screenHeight * 0.3f, 0);

        assertTrue(activity.optionsMenu.dialog.isShowing());
    }

    // The home screen tab opens the overview: two pages added, the second moved first, the first
    // page removed and the other new page made the home page; all of it kept for a new start
    @Test
    public void theOverviewAddsMovesAndRemovesPagesAndSetsTheHomePage() {
        HomeActivity activity = HomeTest.start(0);
        activity.userTab.performClick();
        HomeTest.idle(500);
        activity.findViewById(R.id.homeScreenTab).performClick();
        HomeTest.idle(500);

        // Each icon click on a cell adds a page; position 0 is the existing page.
        cell(activity, 1).iconView.performClick();
        HomeTest.idle(100);
        cell(activity, 2).iconView.performClick();
        HomeTest.idle(100);
        // The ids are read after both adds and before any move, so they identify the two new pages
        // wherever they end up.
        int first = cell(activity, 1).pageId, second = cell(activity, 2).pageId;
        // A long press lifts the page, which is dragged left over the first one
        float[] from = center(cell(activity, 1).container), to = center(cell(activity, 0).container);
        // The drop lands 20 px left of cell 0's centre, so the lifted cell passes over it.
        longPressDrag(activity, from[0], from[1], to[0] - 20, to[1], 300);
        assertEquals(first, cell(activity, 0).pageId);
        // After the move the order is first, original, second; removing cell 1 takes out the
        // original page, which leaves the second new page at cell 1, and its icon click then makes
        // it the home page.
        cell(activity, 1).hitView.performClick();
        HomeTest.idle(100);
        cell(activity, 1).iconView.performClick();
        assertTrue(cell(activity, 1).isHome);
        // The root is kept before going back so that its detachment can be checked afterwards.
        View overview = activity.pageOverview.root;
        activity.onBackPressed();
        HomeTest.idle(500);

        assertNull(overview.getParent());
        assertEquals(List.of(first, second), pageIds(activity));
        HomeActivity again = HomeTest.start(0);
        assertEquals(List.of(first, second), pageIds(again));
        // The second new page, now the home page, stands at index 1 and is the page shown at
        // start.
        assertEquals(1, again.viewPager.getCurrentItem());
    }
}
