/*
 * Tracks the items each page and the dock shows, and runs one drag at a time over them. The drag
 * state (dragging, moved, the lifted view, its source layout, the finger offset) and the static
 * HomeActivity.isDragging flag are set by startDrag and reset together by finishDrag. Touches come
 * through onTouch, which only records the down point until startDrag has run. drop checks the
 * database through isFree and writes the new position before rebuilding the item's view. pageTurn
 * runs on the activity's handler and is removed whenever a drag ends.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import g.app.gl.al.activity.HomeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The items shown on the home pages and in the dock, and the drag of one of them. A long press
 * (DrawerLongClickListener) lifts the item and opens its options menu; a picture of it follows
 * the finger over the root layout while the item's own touch listener (TouchHandler) hands the
 * moves here, and the menu closes once it moves. Held at a side of the pages, it turns them to
 * the next page. Released over the dock or the shown page, the item moves to the free cell under
 * the finger; on another app it makes a folder with it, on a home folder it goes in; else it
 * stays where it was.
 */
public final class HomeDragController {
    public final HomeActivity activity;
    public final RelativeLayout root;
    public final RelativeLayout screenArea;
    /** A move shorter than this (5dp) is no drag. */
    public final int touchSlop;

    /** The dock's items, and each page's items by page position. */
    public final List<DragItemHolder> dragItems = new ArrayList<>();
    /**
     * Grows on demand through listOf, so an index can hold an empty list for a page never filled.
     */
    public final List<List<DragItemHolder>> pageItems = new ArrayList<>();

    /** The item lifted last, and the item its menu acts on. */
    public ShortcutInfo2 draggedItem;
    public ShortcutInfo2 currentItem;
    /** The app the dragged one was dropped on: a new folder takes its cell (HomeActivity.createFolder). */
    public ShortcutInfo2 dropTarget;

    public boolean dragging;
    public View dragView;
    public ImageView dragShadow;
    public GridContainer source;
    /** Where the finger went down, and its offset from the item's corner (raw screen pixels). */
    public float downX, downY, offsetX, offsetY;
    public boolean moved;
    /** -1 or 1 while the dragged item is held at the left or right edge of the pages, else 0. */
    public int edgeStep;
    /** Turns to the page next to the held edge, and again each second while the item stays there. */
    public final Runnable pageTurn = new Runnable() {
        @Override
        public void run() {
            activity.viewPager.scrollToPage(activity.viewPager.getCurrentItem() + edgeStep, true);
            // Reposts itself every time; only holdAtEdge and finishDrag remove it.
            activity.handler.postDelayed(this, 1000);
        }
    };

    /** listener is the home screen too (it takes the options menu of a lifted item). */
    public HomeDragController(HomeActivity activity, HomeActivity listener, RelativeLayout root, RelativeLayout screenArea, int touchSlop) {
        this.activity = activity;
        this.root = root;
        this.screenArea = screenArea;
        this.touchSlop = touchSlop;
    }

    /** Items whose icon a new app list redraws: apps and the launcher's own items, when shown. */
    public static boolean isValidItem(ShortcutInfo2 item) {
        // Items without a view or class are rejected first, so the prefix checks never see null.
        return item.view != null && item.className != null && !item.className.startsWith(Prefs.widgetType)
                && !item.className.startsWith(Prefs.shortcutPrefix) && !item.className.equals(Prefs.folderClassName);
    }

    /** Like isValidItem, for the apps the last load changed (Prefs.loadedKeys) and own items. */
    public static boolean isValidFilteredItem(ShortcutInfo2 item) {
        // The key is buildKey of package and user, then a slash, then the class. Home-class items
        // always pass, and a null loadedKeys lets everything through.
        return isValidItem(item) && (item.className.equals(Prefs.homeClassName) || Prefs.loadedKeys == null
                || Prefs.loadedKeys.contains(Prefs.buildKey(item.packageName, item.user) + "/" + item.className));
    }

    public static HomeDragController controllerOf(GridContainer layout) {
        // Any layout that is not a DockLayout is cast to HomeGridLayout.
        return layout instanceof DockLayout ? ((DockLayout) layout).dragController : ((HomeGridLayout) layout).mController;
    }

    private List<DragItemHolder> listOf(boolean inDock, int page) {
        if (inDock) return dragItems;
        while (pageItems.size() <= page) pageItems.add(new ArrayList<>());
        return pageItems.get(page);
    }

    public void addItem(ShortcutInfo2 item, boolean inDock, int page) {
        // Nothing checks for duplicates, so adding the same item twice gives two holders.
        listOf(inDock, page).add(new DragItemHolder(item));
    }

    public void removeItem(ShortcutInfo2 item, boolean inDock, int page) {
        List<DragItemHolder> items = listOf(inDock, page);
        for (int i = 0; i < items.size(); i++) {
            // Matched by identity, and only the first match is removed.
            if (items.get(i).item == item) {
                items.remove(i);
                return;
            }
        }
    }

    public void clearPage(int page, boolean inDock) {
        listOf(inDock, page).clear();
    }

    /** The item with this row id on the page at position, -1 for the dock; null if not shown. */
    public ShortcutInfo2 findItem(int position, int id) {
        // Unlike listOf, an unknown page returns null without growing pageItems; the first holder
        // with a matching id wins.
        if (position != -1 && position >= pageItems.size()) return null;
        for (DragItemHolder holder : position == -1 ? dragItems : pageItems.get(position)) {
            if (holder.item.id == id) return holder.item;
        }
        return null;
    }

    public boolean isDragging() {
        return dragging;
    }

    /** The pages and the dock are built again (sizes changed): their items are added anew. */
    public void refresh() {
        // Cancelled first so a lifted view is visible again before its holder goes.
        cancelDrag();
        dragItems.clear();
        pageItems.clear();
    }

    /** A touch on an item: its down point is kept; while it is lifted, the moves drag it. */
    public boolean onTouch(MotionEvent event) {
        if (!dragging) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = event.getRawX();
                // These raw coordinates are the base for the slop test and for startDrag's offset,
                // so startDrag depends on a down event having come through here.
                downY = event.getRawY();
            }
            // Returning false leaves the touch to the item's own click and long-press handling.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Only distance from the down point counts. The menu closes on the first move past
                // slop, and moved stays true for the rest of the drag.
                if (Math.abs(event.getRawX() - downX) > touchSlop || Math.abs(event.getRawY() - downY) > touchSlop) {
                    if (!moved) activity.dismissAppMenu();
                    moved = true;
                }
                // The picture follows every move, including moves within slop.
                placeShadow(event.getRawX(), event.getRawY());
                holdAtEdge(event.getRawX(), event.getRawY());
                return true;
            case MotionEvent.ACTION_UP:
                drop(event.getRawX(), event.getRawY());
                return true;
            case MotionEvent.ACTION_CANCEL:
                cancelDrag();
                return true;
        }
        // While an item is lifted, every event is consumed, even those not handled above.
        return true;
    }

    /** Lifts the item of this view: it hides and a picture of it follows the finger. */
    public void startDrag(View view, GridContainer layout) {
        // Ends any earlier drag, so its view is shown again first.
        cancelDrag();
        ShortcutInfo2 item = (ShortcutInfo2) view.getTag();
        draggedItem = item;
        currentItem = item;
        activity.draggedView = view;
        dragView = view;
        source = layout;
        dragging = true;
        moved = false;
        HomeActivity.isDragging = true;
        // The pager must not take the drag for a page swipe.
        if (view.getParent() != null) view.getParent().requestDisallowInterceptTouchEvent(true);
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // Example: a down at (300, 800) with the view's corner at (260, 760) gives offset (40,
        // 40), which keeps the finger on the same point of the picture.
        offsetX = downX - at[0];
        offsetY = downY - at[1];
        // A view not yet measured gets no picture; the drag still runs, and placeShadow then
        // returns early.
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(picture));
            dragShadow = new ImageView(activity);
            dragShadow.setImageBitmap(picture);
            dragShadow.setAlpha(0.8f);
            root.addView(dragShadow, new RelativeLayout.LayoutParams(view.getWidth(), view.getHeight()));
            placeShadow(downX, downY);
        }
        // INVISIBLE keeps the view's space, so its cell stays taken while the item is lifted.
        view.setVisibility(View.INVISIBLE);
        if (!item.className.startsWith(Prefs.widgetType)) {
            AppInfo app = new AppInfo();
            // The menu identifies the item by its package-and-user key, with from set to
            // fromViewDb, so it acts on this home row.
            app.setPackageName(Prefs.buildKey(item.packageName, item.user));
            app.className = item.className;
            app.label = item.title;
            app.id = item.id;
            app.from = Prefs.fromViewDb;
            activity.openItemOptions(app, view, "page");
        } else {
            activity.openWidgetOptions(item, view);
        }
    }

    private void placeShadow(float rawX, float rawY) {
        if (dragShadow == null) return;
        int[] at = new int[2];
        root.getLocationOnScreen(at);
        // Translation is relative to root's screen origin. With root at (0, 60), the finger at
        // (300, 800) and offset (40, 40), the picture sits at (260, 700).
        dragShadow.setTranslationX(rawX - offsetX - at[0]);
        dragShadow.setTranslationY(rawY - offsetY - at[1]);
    }

    /** An item held over the pages within 20dp of their side turns the pages that way (pageTurn). */
    private void holdAtEdge(float rawX, float rawY) {
        int[] at = new int[2];
        int step = 0;
        if (activity.viewPager != null && inside(screenArea, rawX, rawY, at)) {
            // The zone is 4 × touchSlop from each side. Outside the pages, or without a pager, the
            // step is 0.
            if (rawX < at[0] + touchSlop * 4) step = -1;
            else if (rawX >= at[0] + screenArea.getWidth() - touchSlop * 4) step = 1;
        }
        // An unchanged step returns early, so a pending turn is not restarted on every move. A new
        // step cancels the old turn and waits 500 ms.
        if (step == edgeStep) return;
        activity.handler.removeCallbacks(pageTurn);
        edgeStep = step;
        if (step != 0) activity.handler.postDelayed(pageTurn, 500);
    }

    /** Puts the item down: into the free cell under the finger or the folder there, else back where it was. */
    public void drop(float rawX, float rawY) {
        // Copied first because finishDrag clears source and moved.
        ShortcutInfo2 item = draggedItem;
        GridContainer from = source;
        boolean wasMoved = moved;
        finishDrag();
        // A press that never passed slop ends here with the item unmoved.
        if (!wasMoved || item == null) return;
        activity.dismissAppMenu();
        GridContainer target = null;
        int[] at = new int[2];
        DockLayout dock = activity.dockView;
        // The dock is tested before the pages. inside fills at with the hit view's origin, and for
        // a page the page's own origin then replaces it.
        if (dock != null && inside(dock, rawX, rawY, at)) {
            target = dock;
        } else if (inside(screenArea, rawX, rawY, at) && activity.viewPager != null && !activity.viewPager.pages.isEmpty()) {
            target = activity.viewPager.getPage(activity.viewPager.getCurrentItem());
            target.getLocationOnScreen(at);
        }
        if (target == null) return;
        boolean toDock = target instanceof DockLayout;
        int cellWidth = toDock ? dock.cellWidth : ((HomeGridLayout) target).cellWidth;
        int cellHeight = toDock ? dock.cellHeight : ((HomeGridLayout) target).cellHeight;
        int columns = toDock ? dock.columnCount : ((HomeGridLayout) target).columnCount;
        int rows = toDock ? dock.rowCount : ((HomeGridLayout) target).rowCount;
        int pageId = toDock ? -1 : ((HomeGridLayout) target).pageId;
        // Cells not yet measured would divide by zero, so the drop is skipped.
        if (cellWidth <= 0 || cellHeight <= 0) return;
        // The cell under the item's corner, as the picture showed it.
        int x = (int) ((rawX - offsetX - at[0] + cellWidth / 2f) / cellWidth);
        int y = (int) ((rawY - offsetY - at[1] + cellHeight / 2f) / cellHeight);
        // The whole span, at least 1×1, must fit inside the grid, or the item stays where it was.
        if (x < 0 || y < 0 || x + Math.max(1, item.spanX) > columns || y + Math.max(1, item.spanY) > rows) return;
        if (!isFree(pageId, item, x, y)) {
            // An app dropped on another makes a folder of both; dropped on a folder, it goes in
            // (HomeActivityTask 14 in folderMode, Prefs.openFolderId the folder, a new id for a new one).
            dropTarget = itemAt(toDock ? -1 : activity.viewPager.getCurrentItem(), x, y);
            // A cell taken by a row that is not shown gives null, and nothing happens. Only
            // non-widget, non-folder items can start or join a folder.
            if (dropTarget == null || dropTarget == item || !isApp(item)) return;
            boolean homeFolder = Prefs.folderClassName.equals(dropTarget.className) && DisplayUtils.isPackageName(dropTarget.packageName);
            // The target must be an app or a folder whose packageName passes isPackageName;
            // anything else refuses the drop.
            if (!isApp(dropTarget) && !homeFolder) return;
            Prefs.openFolderId = homeFolder ? dropTarget.packageName : newFolderId();
            // The flag is true only while the task runs synchronously on the next line.
            HomeActivity.folderMode = true;
            new HomeActivityTask(activity, 14).run();
            HomeActivity.folderMode = false;
            return;
        }
        // Same layout: only the home cell changes, and moveItem repositions the item.
        if (target == from) {
            item.homeCellX = x;
            item.homeCellY = y;
            if (toDock) dock.moveItem(item, true, true);
            else ((HomeGridLayout) target).moveItem(item, true, true);
            return;
        }
        // To the dock or from it: the row moves and the item is built in its new place.
        AppDatabase.viewDb.execSQL("UPDATE drag_drop_table SET pageid=?, x=?, y=? WHERE id=?", new Object[]{pageId, x, y, item.id});
        if (from instanceof DockLayout) ((DockLayout) from).removeItemView(item);
        else ((HomeGridLayout) from).removeItemView(item);
        item.pageId = pageId;
        // All three coordinate pairs are set, so the item reads the same cell whether it is
        // handled as a page item or a dock item.
        item.cellX = item.homeCellX = item.dockCellX = x;
        item.cellY = item.homeCellY = item.dockCellY = y;
        if (toDock) dock.placeItem(item);
        else ((HomeGridLayout) target).placeItem(item);
    }

    /** The item shown at the cell on the page at position, -1 for the dock. */
    private ShortcutInfo2 itemAt(int position, int x, int y) {
        for (DragItemHolder holder : listOf(position == -1, position)) {
            ShortcutInfo2 other = holder.item;
            // Spans below 1 count as 1, the same as in isFree.
            if (x >= other.cellX && x < other.cellX + Math.max(1, other.spanX) && y >= other.cellY && y < other.cellY + Math.max(1, other.spanY)) return other;
        }
        return null;
    }

    /** An app, action or shortcut item: not a widget, not a folder. */
    private static boolean isApp(ShortcutInfo2 item) {
        // Shortcuts and actions count as apps here, so they can make or enter a folder too.
        return !item.className.startsWith(Prefs.widgetType) && !item.className.equals(Prefs.folderClassName);
    }

    /** The id of a new home folder: below the lowest one, and -2 for the first. */
    private static String newFolderId() {
        android.database.Cursor cursor = AppDatabase.viewDb.rawQuery("SELECT MIN(id) FROM drag_drop_folder_table", null);
        // An empty table gives -2. A lowest id of -5 gives -6, and any lowest id above -3 still
        // gives -2.
        int id = cursor.moveToNext() && !cursor.isNull(0) ? Math.min(-2, cursor.getInt(0) - 1) : -2;
        cursor.close();
        return String.valueOf(id);
    }

    private static boolean inside(View view, float rawX, float rawY, int[] at) {
        view.getLocationOnScreen(at);
        // A view not shown contains no point. at is filled either way, and callers reuse it as the
        // view's origin.
        return view.isShown() && rawX >= at[0] && rawX < at[0] + view.getWidth() && rawY >= at[1] && rawY < at[1] + view.getHeight();
    }

    /** No other row of the page or dock covers the item's span at (x, y). */
    public static boolean isFree(int pageId, ShortcutInfo2 item, int x, int y) {
        // Only rows with the same page id, excluding the item itself, are checked, so the dock
        // (-1) and each page are tested separately.
        android.database.Cursor cursor = AppDatabase.viewDb.rawQuery("SELECT x,y,spanx,spany FROM drag_drop_table WHERE pageid=? AND id<>?",
                new String[]{String.valueOf(pageId), String.valueOf(item.id)});
        boolean free = true;
        // The loop stops at the first overlap.
        while (free && cursor.moveToNext()) {
            int ox = cursor.getInt(0), oy = cursor.getInt(1);
            int ow = Math.max(1, cursor.getInt(2)), oh = Math.max(1, cursor.getInt(3));
            // Two spans are apart when one ends at or before the other starts on either axis. A
            // 1×1 item at (2, 0) against a 2×1 row at (1, 0) fails all four tests, so it is not
            // free.
            free = x + Math.max(1, item.spanX) <= ox || ox + ow <= x || y + Math.max(1, item.spanY) <= oy || oy + oh <= y;
        }
        cursor.close();
        return free;
    }

    /** Ends a drag with the item left where it was. */
    public void cancelDrag() {
        finishDrag();
    }

    private void finishDrag() {
        // Undoes everything a drag set, whether it dropped or was cancelled. draggedItem and
        // currentItem are kept, so the menu can still act on the item.
        if (dragShadow != null) root.removeView(dragShadow);
        dragShadow = null;
        if (dragView != null) {
            dragView.setVisibility(View.VISIBLE);
            // Clears any pressed highlight left on the view.
            dragView.setPressed(false);
        }
        dragView = null;
        source = null;
        dragging = false;
        moved = false;
        // Stops page turning, so no turn fires after the drag has ended.
        activity.handler.removeCallbacks(pageTurn);
        edgeStep = 0;
        HomeActivity.isDragging = false;
    }
}
