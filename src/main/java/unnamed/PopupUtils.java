/*
 * Static helper that sets a PopupWindow's touch modality.
 */
package unnamed;

import android.widget.PopupWindow;

public abstract class PopupUtils {

    public static void setWindowModal(PopupWindow popup, boolean modal) {
        popup.setTouchModal(modal);
    }


}
