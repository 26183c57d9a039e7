/*
 * Both tryShow overloads copy anchor, gravity and payload into the helper before showing, so
 * changes to the fields apply at the next show; after the first successful show the helper's popup
 * is wrapped once and kept.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.view.menu.MenuPresenter;

/**
 * appcompat's MenuPopupHelper with the fields its subclasses here set directly: anchor, gravity
 * and payload (the presenter callback) are handed to the helper when it shows. popup is the shown
 * popup, null until the first show.
 */
public class MenuPopupBase extends MenuPopupHelper {
    public View anchor;
    public int gravity = Gravity.START;
    public MenuPresenter.Callback payload;
    public MenuPopup popup;

    public MenuPopupBase(Context context, MenuBuilder menu, View anchorView, boolean overflowOnly, int popupStyleAttr, int popupStyleRes) {
        super(context, menu, anchorView, overflowOnly, popupStyleAttr, popupStyleRes);
        this.anchor = anchorView;
    }

    /**
     * Also callable on its own to push the fields into the helper without showing.
     */
    public void applyFields() {
        setAnchorView(anchor);
        setGravity(gravity);
        setPresenterCallback(payload);
    }

    @Override
    public boolean tryShow() {
        applyFields();
        boolean shown = super.tryShow();
        if (shown && popup == null) {
            // The cast holds because appcompat's MenuPopup implements MenuPresenter; a failed show
            // leaves popup as it was.
            popup = new MenuPopup((MenuPresenter) getPopup());
        }
        return shown;
    }

    @Override
    public boolean tryShow(int x, int y) {
        applyFields();
        boolean shown = super.tryShow(x, y);
        if (shown && popup == null) {
            popup = new MenuPopup((MenuPresenter) getPopup());
        }
        return shown;
    }
}
