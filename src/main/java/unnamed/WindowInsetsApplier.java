/*
 * Adapts a compat-style insets listener to the platform listener interface. Each dispatch wraps
 * the raw insets together with root-view data, lets the compat listener answer, and unwraps its
 * answer for the platform.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

/**
 * The platform insets listener that ViewInsetsHelper.setWindowInsetsCallback installs: hands the insets
 * to the compat listener as WindowInsetsCompat and returns what it gives back. Below API 30 the
 * insets also reach the animation callback tagged on the view.
 */
public final class WindowInsetsApplier implements View.OnApplyWindowInsetsListener {
    public final View view;
    public final OnApplyWindowInsetsListener listener;

    public WindowInsetsApplier(View view, OnApplyWindowInsetsListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        WindowInsetsCompat compat = WindowInsetsCompat.wrap(v, insets);
        // Before API 30 the platform has no inset animation dispatch of its own, so the raw insets
        // are forwarded by hand before the listener runs.
        if (Build.VERSION.SDK_INT < 30) {
            ViewInsetsHelper.dispatchWindowInsets(insets, v);
        }
        return listener.onApplyWindowInsets(v, compat).toWindowInsets();
    }
}
