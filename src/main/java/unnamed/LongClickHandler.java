/*
 * One listener per holder; a long press hands that holder to the adapter's drag source.
 */
package unnamed;

import android.view.View;

/** Long press on a page of the overview: the page is dragged (the adapter's ItemTouchHelper). */
public final class LongClickHandler implements View.OnLongClickListener {
    public final AppGridAdapter adapter;
    public final BounceViewHolder holder;

    public LongClickHandler(AppGridAdapter adapter, BounceViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        // With no drag source the press is left unconsumed, so no drag starts and the holder is
        // not hidden.
        if (adapter.viewHolderSource == null) return false;
        holder.onHide();
        adapter.viewHolderSource.startDrag(holder);
        return true;
    }
}
