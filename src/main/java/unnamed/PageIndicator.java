/*
 * Shows one small white dot per page and dims every dot except the current one. refresh rebuilds
 * the dots only when their count differs from Prefs.pageCount or force is set, then reapplies the
 * highlight. setCurrentPage can be called alone when the page changes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/** A dot per home page under the pages; the current page's dot is opaque. */
public final class PageIndicator extends LinearLayout {
    public int currentPage;

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /** Makes the dots again for Prefs.pageCount pages (when their number changed, or forced). */
    public void refresh(boolean animate, boolean force) {
        // For example, 3 dots with pageCount 4 triggers a rebuild, while 4 dots with pageCount 4
        // keeps the dots unless force is set.
        if (force || getChildCount() != Prefs.pageCount) {
            removeAllViews();
            int size = Dp.toPx(6);
            for (int i = 0; i < Prefs.pageCount; i++) {
                View dot = new View(getContext());
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.OVAL);
                shape.setColor(Color.WHITE);
                dot.setBackground(shape);
                LayoutParams params = new LayoutParams(size, size);
                // A margin of half a dot on each side leaves a gap of one dot width between
                // neighbours, for example 3dp plus 3dp for 6dp dots.
                params.setMargins(size / 2, 0, size / 2, 0);
                addView(dot, params);
            }
            // With one page or none, the indicator is invisible but still takes up its space in
            // the layout.
            setVisibility(Prefs.pageCount > 1 ? VISIBLE : INVISIBLE);
        }
        setCurrentPage(currentPage);
        if (animate) animate().alpha(1f).setDuration(200).start();
    }

    public void setCurrentPage(int page) {
        currentPage = page;
        // A page index outside the range leaves every dot at 0.4 alpha.
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setAlpha(i == page ? 1f : 0.4f);
    }
}
