/*
 * Routes a view's touches to the drag controller of a GridContainer fixed at construction,
 * whatever the view's own parent is.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of a home page item (kind 2) or a dock item (kind 0): hands the touch to the
 * layout's drag controller, which keeps where it went down and drags the item once it is lifted.
 */
public final class TouchHandler implements View.OnTouchListener {
    public final int kind;
    public final GridContainer layout;

    public TouchHandler(int kind, GridContainer layout) {
        this.kind = kind;
        this.layout = layout;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        HomeDragController controller = HomeDragController.controllerOf(layout);
        // Returns false, leaving the touch to the view, when the layout has no controller.
        return controller != null && controller.onTouch(event);
    }
}
