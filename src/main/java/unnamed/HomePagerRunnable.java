/*
 * Deferred step that attaches the home pager's page at the stored position to the activity's
 * drag-and-drop manager, then has the activity scan app widgets with the next position and the
 * stored offset.
 */
package unnamed;

import g.app.gl.al.activity.HomeActivity;
import g.app.gl.al.drag.CustomViewPager;

public final class HomePagerRunnable
implements Runnable {
    public final HomeActivity activity;
    public final int position;
    public final int offset;

    public HomePagerRunnable(HomeActivity homeActivity, int position, int offset) {
        this.activity = homeActivity;
        this.position = position;
        this.offset = offset;
    }



    @Override
    public final void run() {
        int page = this.position;
        HomeActivity activity = this.activity;
        CustomViewPager pager = activity.viewPager;
        pager.getPage(this.position).attach(activity.dragDropManager, activity);
        HomeActivity homeActivity = this.activity;
        // Position 2 passes 3 here.
        homeActivity.scanAppWidgets(page + 1, this.offset);
    }
}
