/*
 * Holds one overview cell whose root view must be a RelativeLayout, or the constructor's cast
 * throws. Hiding dims the cell to half alpha rather than removing it, and showing restores full
 * opacity.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A cell of the page overview (layout alt_cell, a RelativeLayout); while it is dragged it is
 * hidden, and ItemTouchCallback shows it again when the drag ends.
 */
public final class BounceViewHolder extends RecyclerView.ViewHolder implements VisibilityCallback {
    public final RelativeLayout container;

    public BounceViewHolder(View view) {
        super(view);
        container = (RelativeLayout) view;
    }

    @Override
    public void onShow() {
        itemView.setAlpha(1f);
    }

    @Override
    public void onHide() {
        itemView.setAlpha(0.5f);
    }
}
