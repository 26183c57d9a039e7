/*
 * Reads a child's position from the RecyclerView layout params that every RecyclerView child
 * carries.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for RecyclerView.LayoutManager.getPosition.
 * RecyclerView layout manager helpers that need no manager instance.
 */
public final class FlexLayoutManager {
    /**
     * Adapter position of a RecyclerView child as of the last layout.
     */
    public static int getPosition(View child) {
        // This layout position can differ from the adapter position while adapter changes wait for
        // the next layout pass.
        return ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition();
    }
}
