/*
 * Sets each grid position's span from the icon picker's items: an item whose column equals the
 * pack's columnMax spans 1 cell, and every other item spans fallbackType.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import g.app.gl.al.activity.IconSelectorFromPack;

public final class SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final IconSelectorFromPack pack;
    public final int fallbackType;

    public SpanSizeLookup(IconSelectorFromPack pack, int fallbackType) {
        this.pack = pack;
        this.fallbackType = fallbackType;
    }

    @Override
    public final int getSpanSize(int position) {
        int fullSpan = ((IconItem) this.pack.items.get(position)).column;
        return fullSpan == this.pack.columnMax ? 1 : this.fallbackType;
    }
}
