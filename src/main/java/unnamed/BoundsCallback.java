/*
 * A per-axis measurer bound to one layout manager. Subclasses give the parent's start and end and
 * each child's start and end, in the same coordinates, so they can be compared directly.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for recyclerview's ViewBoundsCheck.Callback: the parent's and a child's start and end
 * along one axis, and the layout manager whose children are checked.
 */
public abstract class BoundsCallback {
    public final RecyclerView.LayoutManager host;

    public BoundsCallback(RecyclerView.LayoutManager host) {
        this.host = host;
    }

    public abstract int getParentStart();

    public abstract int getParentEnd();

    public abstract int getChildStart(View view);

    public abstract int getChildEnd(View view);
}
