/*
 * Handles a long press on a grid item by fetching the drag controller of the item's layout and
 * handing it the pressed view. When the layout has no controller, the press is reported as
 * unhandled.
 */
package unnamed;

import android.view.View;

/**
 * Long press on an item of a home page (kind 1) or of the dock (kind 0): the item is lifted for a
 * drag and its options open. The three-argument form is for widget placeholders, with the layout's
 * kind last.
 */
public final class DrawerLongClickListener implements View.OnLongClickListener {
    public final GridContainer layout;
    public final int kind;

    public DrawerLongClickListener(GridContainer layout, int kind) {
        this.layout = layout;
        this.kind = kind;
    }

    public DrawerLongClickListener(GridContainer layout, int placeholder, int kind) {
        this(layout, kind);
    }

    @Override
    public boolean onLongClick(View view) {
        HomeDragController controller = HomeDragController.controllerOf(layout);
        if (controller == null) return false;
        // Returning true consumes the long press, so the platform sends no click for the same
        // touch.
        controller.startDrag(view, layout);
        return true;
    }
}
