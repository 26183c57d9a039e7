/*
 * Routes the widget by its pageId: -1 sends it to the dock's deleteWidget, and any other value
 * sends it to that page's layout.
 */
package unnamed;

import g.app.gl.al.activity.HomeActivity;

/** Takes a widget off its home page or the dock: its id is freed and its row deleted. */
public final class WidgetRemover {
    public final HomeActivity activity;
    public final ShortcutInfo2 item;

    public WidgetRemover(HomeActivity activity, ShortcutInfo2 item) {
        this.activity = activity;
        this.item = item;
    }

    public void remove() {
        if (item.pageId == -1) {
            activity.dockView.deleteWidget(item);
        } else {
            HomeGridLayout page = activity.getPageLayout(item.pageId);
            if (page != null) page.removeWidget(item);
        }
        // Cleared also when no page layout was found for the pageId.
        activity.removingWidget = false;
    }
}
