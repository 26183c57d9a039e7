/*
 * Submenu that also keeps a wrapper of the item opening it, made once from the same MenuItemImpl
 * given to super.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;

/** A submenu (appcompat's SubMenuBuilder) as MenuPopupHelper uses it: item is the item that opens it. */
public class MenuBuilder extends SubMenuBuilder {
    public final ActionViewHolder item;

    public MenuBuilder(Context context, androidx.appcompat.view.menu.MenuBuilder parent, MenuItemImpl item) {
        super(context, parent, item);
        this.item = new ActionViewHolder(item);
    }
}
