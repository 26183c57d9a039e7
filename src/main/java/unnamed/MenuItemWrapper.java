/*
 * Adds no behaviour: the constructor passes the context and support item straight to
 * MenuItemWrapperICS.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.core.internal.view.SupportMenuItem;

/** An appcompat menu item seen as a platform MenuItem (appcompat's MenuItemWrapperICS). */
public class MenuItemWrapper extends MenuItemWrapperICS {
    public MenuItemWrapper(Context context, SupportMenuItem item) {
        super(context, item);
    }
}
