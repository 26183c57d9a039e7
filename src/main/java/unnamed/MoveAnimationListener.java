/*
 * Ends a MoveAnimation by setting the final margins x and y exactly. When updateDb is set and the
 * view's tag is a ShortcutInfo2, it then copies the item's home cell into its current and dock
 * cells and writes that cell to drag_drop_table.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * End of a MoveAnimation: the item's margins take their final cell; with updateDb its row and
 * its cell fields take the cell it moved to (homeCellX, homeCellY).
 */
public final class MoveAnimationListener implements Animation.AnimationListener {
    public final boolean updateDb;
    public final GridContainer layout;
    public final ViewGroup.MarginLayoutParams params;
    public final int x;
    public final int y;
    public final View view;
    public final int kind;

    public MoveAnimationListener(boolean updateDb, GridContainer layout, ViewGroup.MarginLayoutParams params, int x, int y, View view, int kind) {
        this.updateDb = updateDb;
        this.layout = layout;
        this.params = params;
        this.x = x;
        this.y = y;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // These are set exactly here because the truncation in MoveAnimation can leave the item
        // short of its target.
        params.leftMargin = x;
        params.topMargin = y;
        view.setLayoutParams(params);
        // A view tagged with anything else is still moved into place but is never written to the
        // database.
        if (updateDb && view.getTag() instanceof ShortcutInfo2) {
            ShortcutInfo2 item = (ShortcutInfo2) view.getTag();
            // In this chained assignment cellX and dockCellX both take homeCellX, so all three
            // fields agree after the move.
            item.cellX = item.dockCellX = item.homeCellX;
            item.cellY = item.dockCellY = item.homeCellY;
            // The row is matched by item.id, and x and y store cell numbers, not pixel margins.
            AppDatabase.viewDb.execSQL("UPDATE drag_drop_table SET x=?, y=? WHERE id=?", new Object[]{item.cellX, item.cellY, item.id});
        }
    }
}
