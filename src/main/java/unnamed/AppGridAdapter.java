/*
 * Binds a list of PageItem cells to a RecyclerView and gives every row the same fixed width and
 * height from the constructor. Each bind lets the cell attach to the inflated container, sets or
 * clears its icon, and installs click and long-click handlers. addEmptySlot appends one add-slot
 * cell at the end while the list is under Prefs.maxItems. saveHomePage stores the position of the
 * home-flagged cell in preferences.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import g.app.gl.al.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class AppGridAdapter extends RecyclerView.Adapter
        implements AdapterContract {
    public ItemTouchHelper viewHolderSource;
    public boolean dirty;
    public final List items;
    public final int cellWidth;
    public final int cellHeight;

    public AppGridAdapter(ArrayList<PageItem> items, int width, int height) {
        this.items = items;
        this.cellWidth = width;
        this.cellHeight = height;
    }

    @Override
    public final void onAttach() {
    }

    @Override
    public final void onDetach() {
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolderBase, int position) {
        BounceViewHolder holder = (BounceViewHolder) viewHolderBase;
        RelativeLayout container = holder.container;
        // Any exception during binding is caught and ignored, so the row keeps whatever was set
        // before the failure.
        try {
            PageItem cell = (PageItem) this.items.get(position);
            cell.bind(container, position);

            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            layoutParams.height = this.cellHeight;
            layoutParams.width = this.cellWidth;

            // Holders are recycled, so the drawable is cleared to stop a reused icon view from
            // keeping the previous row's image.
            if (cell.iconBitmap == null) {
                cell.iconView.setImageDrawable(null);
            } else {
                cell.iconView.setImageBitmap(cell.iconBitmap);
            }

            cell.hitView.setOnClickListener(new ClickHandler2(9, this));
            cell.iconView.setOnClickListener(new ClickHandler2(9, this));

            cell.startBounce();
            cell.iconView.setOnLongClickListener(new LongClickHandler(this, holder));
            cell.stopBounce();
        } catch (Exception e) {
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent,
            int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.alt_cell, parent, false);
        return new BounceViewHolder(Objects.requireNonNull(view));
    }

    public final void addEmptySlot() {
        List items = this.items;

        // The last element is read, so the list must not be empty. If that element is already an
        // add slot, the call does nothing.
        if (((PageItem) items.get(items.size() - 1)).isAddSlot) {
            return;
        }

        // For example, with Prefs.maxItems at 12 and 11 items, a slot is appended as the 12th
        // item; at 12 items nothing happens.
        if (items.size() < Prefs.maxItems) {
            PageItem cell = new PageItem();
            cell.isAddSlot = true;
            cell.iconBitmap = null;
            items.add(cell);

            int size = items.size();
            // The position passed is the index of the inserted slot, which is size minus one.
            notifyItemRangeInserted(size - 1, 1);
        }
    }

    public final void saveHomePage() {
        // Each flagged cell writes the same MAINHOMEPAGE key, so if several are flagged, the last
        // one in list order is the value that remains.
        for (PageItem cell : (List<PageItem>) this.items) {
            if (cell.isHome) {
                Prefs.prefs().edit().putInt("MAINHOMEPAGE", cell.position).apply();
            }
        }
    }
}
