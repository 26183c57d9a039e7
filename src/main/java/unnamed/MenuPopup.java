/*
 * Holds the presenter given at construction, and setPayload only forwards the callback to it;
 * MenuPopupBase makes one after its first successful show.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuPresenter;

/** The list popup that a MenuPopupBase shows (appcompat's MenuPopup), seen as the presenter it is. */
public final class MenuPopup {
    public final MenuPresenter presenter;

    public MenuPopup(MenuPresenter presenter) {
        this.presenter = presenter;
    }

    /** The callback hears when the popup's menu closes or opens a submenu. */
    public void setPayload(MenuPresenter.Callback callback) {
        presenter.setCallback(callback);
    }
}
