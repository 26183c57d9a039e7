/*
 * Menu builder callback for a Toolbar. It never handles item selection, returning false. On a menu
 * mode change it asks each registered ActionItem to prepare the menu.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ToolbarMenuCallback implements MenuBuilder.Callback {
    public final Toolbar toolbar;
    /** Prepared again whenever the menu mode changes. */
    public final CopyOnWriteArrayList<ActionItem> items = new CopyOnWriteArrayList<>();

    public ToolbarMenuCallback(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder _builder, MenuItem _item) {
        return false;
    }

    @Override
    public void onMenuModeChange(MenuBuilder _builder) {
        Toolbar _object = this.toolbar;

        boolean _overflowShowing = _object.isOverflowMenuShowing();

        // Does nothing further while the overflow menu is showing.
        if (_overflowShowing) {
            return;
        }

        // CopyOnWriteArrayList lets items be added or removed during this loop; the loop walks the
        // snapshot taken when it started.
        for (ActionItem _item : items) {
            _item.onPrepareMenu(_builder);
        }
    }
}
