/*
 * Wraps platform WindowInsets, reads the stable insets lazily and answers consume requests with
 * new wrappers.
 */
package unnamed;

import android.view.WindowInsets;

/** WindowInsetsCompat's API 21 implementation (core's Impl21): stable insets and consuming. */
public class StableInsetsCompat extends WindowInsetsImpl {
    public EdgeInsets stableInsets;

    public StableInsetsCompat(WindowInsetsCompat insets, WindowInsets platformInsets) {
        super(insets, platformInsets);
    }

    /** Consumes the stable insets. */
    @Override
    public WindowInsetsCompat getLayoutInsets() {
        // The result wraps a new platform object with no compat parent, and this wrapper keeps its
        // own insets.
        return WindowInsetsCompat.wrap(null, platformInsets.consumeStableInsets());
    }

    /** Consumes the system window insets. */
    @Override
    public WindowInsetsCompat getSystemInsets() {
        return WindowInsetsCompat.wrap(null, platformInsets.consumeSystemWindowInsets());
    }

    @Override
    public EdgeInsets getStableInsets() {
        // Built once from the platform's four stable edges and then cached; a value given to
        // setStableInsets replaces the cache and is returned instead.
        if (stableInsets == null) {
            stableInsets = EdgeInsets.of(platformInsets.getStableInsetLeft(), platformInsets.getStableInsetTop(),
                    platformInsets.getStableInsetRight(), platformInsets.getStableInsetBottom());
        }
        return stableInsets;
    }

    @Override
    public void setStableInsets(EdgeInsets stableInsets) {
        this.stableInsets = stableInsets;
    }

    @Override
    public boolean isConsumed() {
        return platformInsets.isConsumed();
    }
}
