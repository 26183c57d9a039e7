/*
 * Implementations receive the view and its insets and return the insets to pass on, changed or
 * not.
 */
package unnamed;

import android.view.View;

/** Stand-in for androidx.core.view.OnApplyWindowInsetsListener, over this package's WindowInsetsCompat. */
public interface OnApplyWindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets);
}
