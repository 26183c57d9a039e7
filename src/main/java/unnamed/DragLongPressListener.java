/*
 * Gesture listener that turns a long press on a list child into the start of a drag on its
 * ItemTouchHelper. When moves are allowed, it records the press position and clears the drag
 * deltas.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class DragLongPressListener extends GestureDetector.SimpleOnGestureListener {
    public final ItemTouchHelper dragLayout;
    public boolean longPressEnabled = true;

    public DragLongPressListener(ItemTouchHelper dragLayout) {
        this.dragLayout = dragLayout;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        View child;
        // Nothing happens when long press is disabled, when the touch lands on no child, or when
        // the child has no view holder.
        if (!longPressEnabled || (child = this.dragLayout.findChildView(event)) == null) return;
        if (this.dragLayout.dragView.findViewHolder(child) == null) return;

        View view = this.dragLayout.dragView;
        // Drag flags occupy the third byte of the resolved flags
        boolean moveEnabled = (ItemTouchCallback.toAbsoluteDirection(3342387, view.getLayoutDirection()) & 0xff0000) != 0;
        // The first pointer must also be the helper's active pointer, whose index then locates the
        // press coordinates.
        if (!moveEnabled || (event.getPointerId(0) != this.dragLayout.activePointerId)) return;

        int pointerIndex = event.findPointerIndex(this.dragLayout.activePointerId);
        float x = event.getX(pointerIndex);
        float y = event.getY(pointerIndex);
        dragLayout.initialX = x;
        dragLayout.initialY = y;
        dragLayout.dx = 0.0F;
        dragLayout.dy = 0.0F;
    }
}
