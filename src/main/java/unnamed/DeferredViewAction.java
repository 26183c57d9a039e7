/*
 * Runnable doing one deferred DropdownPopup step chosen by mode: 0 hides the list selection and
 * relayouts the list, while any other value may re-show the popup.
 */
package unnamed;

import android.view.View;

public final class DeferredViewAction implements Runnable {
    public final int mode;
    public final DropdownPopup target;

    public DeferredViewAction(DropdownPopup target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                DropdownListView parent = target.dropDownList;
                if (parent != null) {
                    parent.setListSelectionHidden(true);
                    parent.requestLayout();
                }
                return;
            default:
                View v = target.dropDownList;
                // The popup is re-shown only if the adapter has more items than rows now laid out
                // and those rows stay within expandMaximum; for example, 30 items, 6 rows and a
                // maximum of 8 pass.
                if (v != null && v.isAttachedToWindow() &&
                        target.dropDownList.getCount() > target.dropDownList.getChildCount() &&
                        target.dropDownList.getChildCount() <= target.expandMaximum) {
                    target.popupWindow.setInputMethodMode(2);
                    target.show();
                }
        }
    }
}
