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
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    /** Shows the list under the anchor, or updates its size when it is already showing. */
    public void show() {
        if (dropDownList == null) {
            dropDownList = new DropdownListView(context, true);
            dropDownList.setAdapter(adapter);
            popupWindow.setContentView(dropDownList);
        }
        // The list is measured again, up to expandMaximum rows, so the popup takes its new size.
        int height = 0;
        for (int i = 0; adapter != null && i < Math.min(adapter.getCount(), expandMaximum); i++) {
            View row = adapter.getView(i, null, dropDownList);
            row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            height += row.getMeasuredHeight();
        }
        popupWindow.setHeight(height);
        if (popupWindow.isShowing()) {
            popupWindow.update(anchor, -1, height);
        } else {
            popupWindow.showAsDropDown(anchor);
        }
    }
}
