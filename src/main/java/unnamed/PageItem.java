/*
 * Describes one cell of the page overview and builds its views. bind empties the adapter's
 * container and adds a full-size picture plus a small remove button in the top end corner, and
 * tags both with this item so click handlers can find it. The update methods then show isAddSlot
 * and isHome in those views, and startBounce and stopBounce run or clear the wobble on the
 * container. Each of these methods first checks that its views exist, so calls made before bind do
 * nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import g.app.gl.al.R;

/**
 * One cell of the page overview (AppGridAdapter): a home page, shown by its picture, with a remove
 * button (hitView, id removePage) and a frame when it is the home page; or the add slot after the
 * last page. A tap on the picture makes the page the home page, or adds a page from the add slot.
 */
public final class PageItem {
    /** The page's position in the overview, which is its index among the home pages. */
    public int position;
    public int pageId;
    public boolean isHome;
    public boolean isAddSlot;
    public Bitmap iconBitmap;
    public RelativeLayout container;
    public ImageView iconView;
    public ImageView hitView;

    /** Builds the cell's views in the adapter's container for the item at position. */
    public void bind(RelativeLayout container, int position) {
        this.container = container;
        this.position = position;
        // Containers are reused, so without this the views would pile up on each bind.
        container.removeAllViews();
        iconView = new ImageView(container.getContext());
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iconView.setTag(this);
        // -1 is MATCH_PARENT for both width and height, so the picture fills the cell.
        container.addView(iconView, new RelativeLayout.LayoutParams(-1, -1));
        hitView = new ImageView(container.getContext());
        hitView.setId(R.id.removePage);
        hitView.setImageResource(R.drawable.close);
        hitView.setTag(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Dp.toPx(24), Dp.toPx(24));
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        container.addView(hitView, params);
        updateAddSlot();
        updateHomeIcon();
    }

    /** The add slot shows a plus and no remove button; a page shows its remove button. */
    public void updateAddSlot() {
        // Before bind there are no views; this check also covers hitView, which bind creates
        // together with iconView.
        if (iconView == null) return;
        if (isAddSlot) iconView.setImageResource(android.R.drawable.ic_input_add);
        hitView.setVisibility(isAddSlot ? View.GONE : View.VISIBLE);
    }

    /** The home page gets a frame. */
    public void updateHomeIcon() {
        // Resource 0 removes the background, so the frame goes away when the page stops being the
        // home page.
        if (container != null) container.setBackgroundResource(isHome ? R.drawable.largerounded : 0);
    }

    /** The cell wobbles while it can be dragged. */
    public void startBounce() {
        if (container != null) container.startAnimation(AnimationUtils.loadAnimation(container.getContext(), R.anim.bounce_anim));
    }

    public void stopBounce() {
        if (container != null) container.clearAnimation();
    }
}
