/*
 * No logic lives here: the presenter and its popups read and clear the same public fields, and
 * each field starts null, so readers must check before use.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.MenuView;

/**
 * The action menu presenter's state that its popups read and clear (appcompat's
 * ActionMenuPresenter): the menu, its views, and the popups now open.
 */
public class MenuBuilderHolder {
    public MenuImpl menu;
    public MenuView menuView;
    /** The overflow button, or null when the menu has none. */
    public View anchorButton;
    public MenuPresenter.Callback popupCallback;
    /** The submenu popup of an action button. */
    public MenuPopupHelper openPopup;
    /** The overflow popup. */
    public MenuPopupHelper openSubmenu;
    /** The posted task that opens the overflow popup, until it runs. */
    public Runnable pendingOpen;
}
