package unnamed;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

/** A toolbar's expanded action view (Toolbar's expanded-view presenter): view is the expanded item, or null. */
public final class ActionBarHolder {
    public final ActionViewHolder view;

    public ActionBarHolder(Toolbar toolbar) {
        ActionViewHolder expanded = null;
        Menu menu = toolbar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isActionViewExpanded()) {
                expanded = new ActionViewHolder(item);
            }
        }
        view = expanded;
    }
}
