/*
 * A dropdown list for menus that reports to a listener when the pointer moves from one menu item
 * to another, and turns arrow keys into opening or closing submenus. onHoverEvent maps the pointer
 * to an adapter item, skipping any header rows. When the item changes, it sends an exit for the
 * old item before an enter for the new one, and it keeps hoveredItem between calls. onKeyDown uses
 * the arrow keys chosen in the constructor. Both methods unwrap a HeaderViewListAdapter to reach
 * the MenuAdapter and its menu.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

public final class HoverMenuListView extends DropdownListView {

    public MenuHoverListener hoverListener;
    public ActionViewHolder hoveredItem;
    public final int submenuOpenKey;
    public final int submenuCloseKey;

    public HoverMenuListView(Context context, boolean hijackFocus) {
        super(context, hijackFocus);

        // In right-to-left layouts a submenu opens toward the left, so the two arrow keys swap
        // roles.
        if (LAYOUT_DIRECTION_RTL == context.getResources().getConfiguration().getLayoutDirection()) {
            submenuOpenKey = KeyEvent.KEYCODE_DPAD_LEFT;
            submenuCloseKey = KeyEvent.KEYCODE_DPAD_RIGHT;
        } else {
            submenuOpenKey = KeyEvent.KEYCODE_DPAD_RIGHT;
            submenuCloseKey = KeyEvent.KEYCODE_DPAD_LEFT;
        }
    }

    @Override
    public boolean onHoverEvent(MotionEvent ev) {
        // Dispatch any hover events to the list item representing the view under
        // the pointer as well as dispatching it locally.
        if (hoverListener != null) {

            ListAdapter adapter = getAdapter();

            ActionViewHolder newlyHoveredItem= null;
            int headersCount =0;
            MenuAdapter menuAdapter;
            int motionPosition;

            if (adapter instanceof HeaderViewListAdapter) {
                HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) adapter;
                headersCount =headerViewListAdapter.getHeadersCount();
                menuAdapter = (MenuAdapter) headerViewListAdapter.getWrappedAdapter();
            } else {
                menuAdapter = (MenuAdapter) adapter;
            }

            // On hover exit no position is looked up, so newlyHoveredItem stays null and the item
            // hovered before gets an exit callback.
            if (ev.getAction() != MotionEvent.ACTION_HOVER_EXIT) {
                motionPosition = pointToPosition((int) ev.getX(),(int) ev.getY());

                if (motionPosition!= INVALID_POSITION) {
                    // List positions count header rows first. For example, with 2 headers, list
                    // position 5 is adapter item 3. Positions inside the headers or past the
                    // adapter's end give no item.
                    int adapterPosition = motionPosition- headersCount;

                    if (adapterPosition>= 0 && adapterPosition < menuAdapter.getCount())
                        newlyHoveredItem = menuAdapter.getItem(adapterPosition);
                }
            }

            final ActionViewHolder oldHoveredItem = hoveredItem;
            // Callbacks fire only when the hovered item changes, so moving within one row sends
            // nothing.
            if (oldHoveredItem != newlyHoveredItem) {
                MenuImpl menu = menuAdapter.menu;
                if (oldHoveredItem != null) {
                    hoverListener.onItemHoverExit(menu, oldHoveredItem);
                }

                // The field is updated between the exit and enter calls, so listeners always get
                // exit for the old item before enter for the new one.
                hoveredItem =newlyHoveredItem;

                if (hoveredItem != null) {
                    hoverListener.onItemHoverEnter(menu, newlyHoveredItem);
                }
            }
        }

        // The superclass still handles the event, whether or not a listener is set.
        return super.onHoverEvent(ev);
    }

    public void setHoverListener( MenuHoverListener hoverListener) {
        this.hoverListener = hoverListener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        ListMenuItemView selectedItem = (ListMenuItemView) getSelectedView();

        // The open key is consumed even when the selected item is disabled or has no submenu, so
        // it never reaches the default list handling.
        if (selectedItem != null && keyCode == submenuOpenKey) {
            if (selectedItem.isEnabled() && selectedItem.getItemData().hasSubMenu())
                performItemClick(selectedItem, getSelectedItemPosition(), getSelectedItemId());

            return true;

        } else if (selectedItem != null && keyCode == submenuCloseKey) {

            // Clears the selection, then closes the menu of the wrapped MenuAdapter, passing false
            // to close.
            setSelection(INVALID_POSITION);

            ListAdapter adapter = getAdapter();
            MenuAdapter menuAdapter = adapter instanceof HeaderViewListAdapter ? (MenuAdapter) ((HeaderViewListAdapter) adapter).getWrappedAdapter() : (MenuAdapter) adapter;
            menuAdapter.menu.close( false);

            return true;
        }

        // Other keys, or any key when no row is selected, go to the default list key handling.
        return super.onKeyDown(keyCode, event);
    }
}
