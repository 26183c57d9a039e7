/*
 * Adds one public field to appcompat's menu; callback stays null until someone assigns it.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

/** An appcompat menu (MenuBuilder) as the menu copies here use it: callback hears of its action-mode events. */
public class MenuImpl extends MenuBuilder {
    public ActionModeCallbacks callback;

    public MenuImpl(Context context) {
        super(context);
    }
}
