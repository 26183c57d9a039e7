/*
 * A LinearLayoutManager that lays out extra off-screen items sized from the owner's anchor view,
 * and scrolls smoothly with a default LinearSmoothScroller. The second orientation argument only
 * chooses between width and height for that extra space; it is separate from the scroll
 * orientation given to the superclass. owner.anchorView must be non-null whenever RecyclerView
 * asks for extra layout space.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public final class OrientedLayoutManager extends LinearLayoutManager {
    public final int spaceOrientation;
    public final ListHost owner;

    public OrientedLayoutManager(ListHost owner, int orientation, int orientation2) {
        // reverseLayout is false, so items are laid out from the start.
        super(null, orientation, false);

        this.owner = owner;
        this.spaceOrientation = orientation2;
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A fresh scroller is made for each call, and its target is set before it is started.
        LinearSmoothScroller viewScroller = new LinearSmoothScroller(recyclerView.getContext());
        viewScroller.setTargetPosition(position);
        startSmoothScroll(viewScroller);
    }

    @Override
    public final void calculateExtraLayoutSpace(RecyclerView.State state,
                         int[] extraLayoutSpace) {

        // Both slots get the same amount: slot 0 is extra space before the start and slot 1 is
        // after the end. For example, with spaceOrientation 1 and a 400 px tall anchor, 400 px
        // more is laid out on each side.
        View anchor = this.owner.anchorView;
        // 0 uses the anchor's width as extra space, anything else its height
        if (this.spaceOrientation == 0) {

            extraLayoutSpace[0] = anchor.getWidth();
            extraLayoutSpace[1] = this.owner.anchorView.getWidth();
        } else {

            extraLayoutSpace[0] = anchor.getHeight();
            extraLayoutSpace[1] = this.owner.anchorView.getHeight();
        }
    }
}
