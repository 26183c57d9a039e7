/*
 * No behaviour of its own: the constructor hands the context and support menu straight to
 * MenuWrapperICS.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.core.internal.view.SupportMenu;

/** An appcompat menu seen as a platform Menu (appcompat's MenuWrapperICS). */
public class MenuWrapper extends MenuWrapperICS {
    public MenuWrapper(Context context, SupportMenu menu) {
        super(context, menu);
    }
}
