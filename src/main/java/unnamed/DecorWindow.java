/*
 * Passes its window and helper straight to LightStatusBarController and adds no behaviour of its
 * own.
 */
package unnamed;

import android.view.Window;

public final class DecorWindow extends LightStatusBarController {

    public DecorWindow(Window window, AppListHelper helper) {
        super(window, helper);
    }

}
