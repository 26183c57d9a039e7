/*
 * Moves an app inside an open folder by touch. onTouch keeps the container's screen bounds and,
 * while dragging, moves dragView with the finger, handing the release or cancel to endDrag.
 * endDrag either sends the app out of the folder or reinserts it at the slot under the finger,
 * saves every slot and lays the other views out again. dragging, dragView, draggedApp,
 * draggedSlot, the offsets and gridView must be set before a drag begins.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import g.app.gl.al.activity.HomeActivity;
import g.app.gl.al.drag.grid.DragGridView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The drag of an app inside an open folder (DragHelper.startDrag lifts it): its copy follows the
 * finger over container, and where it is let go the app takes that slot, the others closing up
 * behind it. The new order is stored (drag_drop_table x, or folderapps position). Let go above
 * or below the folder's grid, the app leaves the folder (HomeActivity.removefromfolder).
 */
public final class DragController {
    public final Context context;
    public final DragHelper helper;
    public final ViewGroup container;
    public DragGridView gridView;
    /** The folder's apps. */
    public final ArrayList<DragItem> items = new ArrayList<>();
    public boolean dragging;
    public AppInfo draggedApp;
    public int draggedSlot;
    public View dragView;
    /** The last point the finger moved to (raw screen pixels), -1 before the first move. */
    public int lastX = -1, lastY = -1;
    public float offsetX, offsetY;
    /** container on the screen. */
    public final Rect dragBounds = new Rect();

    public DragController(HomeActivity activity, DragHelper helper, ViewGroup container) {
        this.context = activity;
        this.helper = helper;
        this.container = container;
    }

    public boolean onTouch(MotionEvent event) {
        // Bounds are refreshed on every down event, dragging or not, so moves use the container's
        // position at the start of the gesture.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            int[] at = new int[2];
            container.getLocationOnScreen(at);
            dragBounds.set(at[0], at[1], at[0] + container.getWidth(), at[1] + container.getHeight());
        }
        if (!dragging) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                // Raw screen coordinates minus the grab offset and the container's screen origin
                // give the copy's position inside the container.
                dragView.setTranslationX(lastX - offsetX - dragBounds.left);
                dragView.setTranslationY(lastY - offsetY - dragBounds.top);
                break;
            case MotionEvent.ACTION_UP:
                // Recorded before endDrag, which places the app by this point.
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                endDrag(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                endDrag(true);
                break;
        }
        return true;
    }

    /** Puts the lifted app down: in the slot under the finger, or back in its own when cancelled. */
    public void endDrag(boolean cancelled) {
        // dragging is cleared first, so a second call, such as a cancel after the release, does
        // nothing.
        if (!dragging) return;
        dragging = false;
        container.removeView(dragView);
        View indicator;
        while ((indicator = container.findViewWithTag("leftPageIndicatorFolder")) != null) container.removeView(indicator);
        while ((indicator = container.findViewWithTag("rightPageIndicatorFolder")) != null) container.removeView(indicator);
        int[] grid = new int[2];
        gridView.getLocationOnScreen(grid);
        // lastX >= 0 means a move or release was seen; with none, the app goes back to
        // draggedSlot.
        if (!cancelled && lastX >= 0 && (lastY < grid[1] || lastY >= grid[1] + gridView.getHeight())) {
            // Let go above or below the folder's grid: the app leaves the folder.
            HomeActivity activity = (HomeActivity) context;
            activity.selectedApps = new ArrayList<>();
            activity.selectedApps.add(draggedApp);
            activity.removefromfolder(null);
            return;
        }
        ArrayList<AppInfo> apps = new ArrayList<>();
        for (DragItem item : items) apps.add(item.app);
        Collections.sort(apps, (a, b) -> a.slot - b.slot);
        int slot = draggedSlot;
        if (!cancelled && lastX >= 0) {
            int[] at = new int[2];
            gridView.container.getLocationOnScreen(at);
            int cellHeight = gridView.iconHeight + gridView.textHeight;
            // Half a cell is added so the drop snaps to the nearest cell: with cellSize 100,
            // spacing 20 and the copy's left edge 250 px into the grid, (250 + 50) / 120 = 2.5
            // gives column 2.
            int column = (int) ((lastX - offsetX - at[0] + gridView.cellSize / 2f) / (gridView.cellSize + gridView.horizontalSpacing));
            int row = (int) ((lastY - offsetY - at[1] + cellHeight / 2f) / (cellHeight + gridView.verticalSpacing));
            // The column is held within the grid's width and the slot within 0 to the app count,
            // so a drop past the last app appends it.
            slot = Math.max(0, Math.min(apps.size(), row * gridView.columns + Math.max(0, Math.min(gridView.columns - 1, column))));
        }
        slot = Math.min(slot, apps.size());
        apps.add(slot, draggedApp);
        gridView.itemsByPosition.clear();
        for (int i = 0; i < apps.size(); i++) {
            AppInfo app = apps.get(i);
            app.slot = i;
            save(app);
            if (app == draggedApp) continue;
            gridView.itemsByPosition.put(i, app);
            CellLayoutParams params = (CellLayoutParams) app.view.getLayoutParams();
            // Other apps' views move to the cell of their new index: index 5 with 4 columns goes
            // to column 1 of row 1.
            params.leftMargin = i % gridView.columns * (gridView.cellSize + gridView.horizontalSpacing);
            params.topMargin = i / gridView.columns * (gridView.iconHeight + gridView.textHeight + gridView.verticalSpacing);
            app.view.setLayoutParams(params);
        }
        helper.addItem(draggedApp, draggedSlot);
    }

    private static void save(AppInfo app) {
        // Apps owned by DEFAULT_OWNER keep their order in drag_drop_table by id; the others keep
        // it in folderapps, matched by the open folder, package key and class.
        if (Prefs.DEFAULT_OWNER.equals(app.owner)) {
            AppDatabase.viewDb.execSQL("UPDATE drag_drop_table SET x=? WHERE id=?", new Object[]{app.slot, app.id});
        } else {
            AppDatabase.folderdb.execSQL("UPDATE folderapps SET position=? WHERE id=? AND pname=? AND cname=?",
                    new Object[]{app.slot, Prefs.openFolderId, app.packageKey, app.className});
        }
    }
}
