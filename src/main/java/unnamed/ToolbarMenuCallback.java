package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Toolbar menu callback that never handles item selection itself.
 */
public final class ToolbarMenuCallback implements MenuViewCallback, MenuModeListener {
    public final Toolbar toolbar;

    public ToolbarMenuCallback(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public boolean onMenuItemSelected(gz _builder, MenuItem _item) {
        // Returning false leaves the selection to other handlers.
        return false;
    }

    @Override
    public void onMenuModeChange(gz _builder) {
        Toolbar _object = this.toolbar;

        h1 _presenter = _object.a.t;

        // Does nothing further while the presenter reports true from h().
        if (_presenter != null && _presenter.h()) {
            return;
        }

        for (ActionItem _item : (CopyOnWriteArrayList<ActionItem>) _object.G.items) {
            _item.callbacks.getAppContext();
        }
    }
}
