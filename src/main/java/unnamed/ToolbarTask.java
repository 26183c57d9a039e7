/*
 * Performs one of two actions on a Toolbar, chosen by kind. Kind 0 wraps the toolbar in an
 * ActionBarHolder and, when the holder has an action view, collapses that view. Any other kind
 * opens the toolbar's overflow menu.
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarTask implements Runnable {
    public final int kind;
    public final Toolbar toolbar;

    public ToolbarTask(Toolbar toolbar, int i) {
        this.kind = i;
        this.toolbar = toolbar;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Toolbar toolbar = this.toolbar;
        switch (i) {
            case 0:
                ActionBarHolder actionBarHolder = new ActionBarHolder(toolbar);
                ActionViewHolder actionView = null;
                if (actionBarHolder != null) {
                    actionView = actionBarHolder.view;
                }
                if (actionView != null) {
                    actionView.collapseActionView();
                    return;
                }
                return;
            default:
                toolbar.showOverflowMenu();
                return;
        }
    }
}
