/*
 * Receives item clicks and the end-of-mode notice for an action-mode menu.
 */
package unnamed;

import android.view.MenuItem;

public interface ActionModeCallbacks {
    public boolean onActionItemClicked(MenuImpl menu, MenuItem item);

    public void onDestroyActionMode(MenuImpl menu);
}
