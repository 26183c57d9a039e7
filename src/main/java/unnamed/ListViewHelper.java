/*
 * Static pass-throughs that set and read whether an AbsListView's selected child view is enabled.
 */
package unnamed;

import android.widget.AbsListView;

public abstract class ListViewHelper {
    public static void setSelectedChildViewEnabled(AbsListView listView, boolean enabled) {
        listView.setSelectedChildViewEnabled(enabled);
    }

    public static boolean getSelectedChildViewEnabled(AbsListView listView) {
        return listView.isSelectedChildViewEnabled();
    }
}
