/*
 * A static helper that asks a view to have its window insets applied again by calling the platform
 * method directly.
 */
package unnamed;

import android.view.View;

/** Stand-in for core's ViewCompat.Api20Impl. */
public final class ViewCompatApi20 {
    private ViewCompatApi20() {
    }

    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }
}
