package unnamed;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuItemImpl;

/**
 * A menu item as the menu copies here use it (appcompat's MenuItemImpl). flags has bit 32 set when
 * the item is shown as an action button, as it was when this holder was made.
 */
public final class ActionViewHolder {
    public final MenuItem item;
    public final int flags;

    public ActionViewHolder(MenuItem item) {
        this.item = item;
        this.flags = item instanceof MenuItemImpl && ((MenuItemImpl) item).isActionButton() ? 32 : 0;
    }

    public boolean collapseActionView() {
        return item.collapseActionView();
    }
}
