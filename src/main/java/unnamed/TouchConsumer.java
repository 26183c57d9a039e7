/*
 * Routes touches on a view to the drag controller of its parent; the view must be a direct child
 * of a GridContainer, or the cast throws.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of a widget placeholder on a home page (kind 1): like TouchHandler, the page's
 * drag controller gets the touch, so a lifted placeholder follows the finger.
 */
public final class TouchConsumer implements View.OnTouchListener {
    public final int kind;

    public TouchConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The controller is looked up from the parent on every touch, so a view moved to another
        // container uses that container's controller.
        HomeDragController controller = HomeDragController.controllerOf((GridContainer) view.getParent());
        // With no controller the touch is not consumed.
        return controller != null && controller.onTouch(event);
    }
}
