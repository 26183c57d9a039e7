/*
 * Sets up select mode on the first long press by making fresh selection lists and swapping the
 * bars, then passes the pressed app to onItemOpen to select it.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import g.app.gl.al.activity.Hidden;

/**
 * A long press on a hidden app starts select mode: the selection bar replaces the tool bar, and
 * the pressed app is the first one selected (taps then select or unselect through onItemOpen).
 */
public final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    /**
     * Must be set before the first long press, or the call fails on null.
     */
    public Hidden activity;

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the first long press resets the lists; while select mode is on, later presses only
        // pass their app on.
        if (!activity.selectMode) {
            activity.selectMode = true;
            activity.selected = new ArrayList();
            Hidden.selectedViews = new ArrayList();
            activity.selectionBar.setVisibility(View.VISIBLE);
            activity.normalBar.setVisibility(View.INVISIBLE);
        }
        activity.onItemOpen((AppInfo) parent.getItemAtPosition(position), view, "");
        // Returning true consumes the press, so no normal click follows it.
        return true;
    }
}
