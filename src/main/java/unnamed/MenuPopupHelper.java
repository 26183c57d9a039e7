/*
 * Popup helper for a MenuBuilderHolder with two modes fixed by the constructor: mode 0 for a
 * MenuBuilder and mode 1 for a MenuImpl at END gravity. Both copy the holder's popupCallback into
 * payload. On dismiss, mode 0 clears the holder's openPopup, while mode 1 closes the holder's menu
 * and clears openSubmenu, each before the base dismiss.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import g.app.gl.al.R;

public final class MenuPopupHelper extends MenuPopupBase {

    public MenuPopupHelper(MenuBuilderHolder menuHelper, Context context, MenuBuilder menu, View anchorView) {
        super(context, menu, anchorView, false, R.attr.actionOverflowMenuStyle, 0);
        this.mode = 0;
        this.menuHelper = menuHelper;
        // without flag 0x20 the popup anchors to the button, or else to the menu view
        if ((menu.item.flags & 32) != 32) {
            View actionView = menuHelper.anchorButton;
            if (actionView == null) {
                actionView = (View) menuHelper.menuView;
            }
            anchor = actionView;
        }
        this.payload = menuHelper.popupCallback;
        MenuPopup popup = this.popup;
        // popup may not exist yet, so the payload is pushed only when it does.
        if (popup != null) {
            popup.setPayload(this.payload);
        }
    }


    public MenuPopupHelper(MenuBuilderHolder annotation, Context context, MenuImpl menuImpl, View view) {
        super(context, menuImpl, view, true, R.attr.actionOverflowMenuStyle, 0);
        this.mode = 1;
        this.menuHelper = annotation;
        this.gravity = Gravity.END;
        this.payload = annotation.popupCallback;
        MenuPopup popup = this.popup;
        if (popup != null) {
            popup.setPayload(this.payload);
        }
    }


    @Override
    public final void dismiss() {
        switch (this.mode) {
            case 0:
                this.menuHelper.openPopup = null;
                super.dismiss();
                return;
            default:
                MenuBuilderHolder menuBuilderHolder = this.menuHelper;
                MenuImpl menuImpl = menuBuilderHolder.menu;
                if (menuImpl != null) {
                    menuImpl.close(true);
                }
                menuBuilderHolder.openSubmenu = null;
                super.dismiss();
                return;
        }
    }


    public final int mode;
    public final MenuBuilderHolder menuHelper;
}
