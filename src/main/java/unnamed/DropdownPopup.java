/*
 * Owns a PopupWindow whose content is a focus-hijacking DropdownListView built on the first show.
 * Later calls update the popup that is already showing instead of showing it again. Set adapter
 * and anchor before show. The adapter is handed to the list only when the list is built, so
 * changing the field later does not reach it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

/**
 * A list shown in a popup below an anchor view (appcompat's ListPopupWindow). The list grows with
 * its items up to expandMaximum rows; action re-shows the popup so that it takes a new size.
 */
public class DropdownPopup {
    public final Context context;
    public final PopupWindow popupWindow;
    public final DeferredViewAction action = new DeferredViewAction(this, 1);
    public DropdownListView dropDownList;
    public ListAdapter adapter;
    public View anchor;
    public int expandMaximum = Integer.MAX_VALUE;

    public DropdownPopup(Context context) {
        this.context = context;
        popupWindow = new PopupWindow(context);
        // INPUT_METHOD_NEEDED keeps the popup placed so the soft keyboard can be used while it is
        // open.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    /** Shows the list under the anchor, or updates its size when it is already showing. */
    public void show() {
        if (dropDownList == null) {
            dropDownList = new DropdownListView(context, true);
            dropDownList.setAdapter(adapter);
            popupWindow.setContentView(dropDownList);
        }
        if (popupWindow.isShowing()) {
            // A width and height of -1 keep the current size; only the position is moved to follow
            // the anchor.
            popupWindow.update(anchor, -1, -1);
        } else {
            popupWindow.showAsDropDown(anchor);
        }
    }
}
