/*
 * Adapter whose count, items and ids all come from the list filled in the constructor; each row
 * binds one wrapped item into appcompat's popup item view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuView;

import java.util.ArrayList;

import g.app.gl.al.R;

/** Rows of a menu's visible items, as they were when the adapter was made (appcompat's MenuAdapter). */
public class MenuAdapter extends BaseAdapter {
    public final MenuImpl menu;
    public final ArrayList<ActionViewHolder> items = new ArrayList<>();

    public MenuAdapter(MenuImpl menu) {
        this.menu = menu;
        // Each visible item is wrapped once here; getView later casts the wrapper's item back to
        // MenuItemImpl.
        for (MenuItemImpl item : menu.getVisibleItems()) {
            items.add(new ActionViewHolder(item));
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ActionViewHolder getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they name a row, not a particular item.
        return position;
    }

    /** Each row is appcompat's popup menu item view. */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is only re-initialized; a new one is inflated without attaching, leaving
        // the list to add it.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.abc_popup_menu_item_layout, parent, false);
        ((MenuView.ItemView) view).initialize((MenuItemImpl) getItem(position).item, 0);
        return view;
    }
}
