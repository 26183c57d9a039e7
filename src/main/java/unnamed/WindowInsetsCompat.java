/*
 * Hides the API level behind one insets object. The constructor picks an implementation by SDK
 * level. wrap then feeds it root insets, root bounds and UI flags for an attached view. The side
 * accessors, equality and hashing all delegate to that implementation. toWindowInsets gives the
 * platform object back only when the implementation is a WindowInsetsImpl.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

/**
 * Stand-in for androidx.core.view.WindowInsetsCompat, whose implementation the library copies
 * here reach into: impl is picked by API level and wraps the platform insets.
 */
public final class WindowInsetsCompat {
    /** Insets with every type consumed. */
    public static final WindowInsetsCompat CONSUMED = Build.VERSION.SDK_INT >= 30
            ? WindowInsetsImplApi30.CONSUMED : InsetsCompatImpl.CONSUMED_INSETS;

    /**
     * Chosen once in the constructor and never replaced; every query goes through it.
     */
    public final InsetsCompatImpl impl;

    /** A null platform object gives insets that hold no values. */
    public WindowInsetsCompat(WindowInsets insets) {
        int sdk = Build.VERSION.SDK_INT;
        // Null is checked first, so no API-specific class receives a null platform object; on API
        // 31, for example, non-null insets get WindowInsetsImplApi30.
        if (insets == null) {
            impl = new InsetsCompatImpl(this);
        } else if (sdk >= 30) {
            impl = new WindowInsetsImplApi30(this, insets);
        } else if (sdk >= 29) {
            impl = new WindowInsetsWrapper(this, insets);
        } else if (sdk >= 28) {
            impl = new DisplayCutoutInsets(this, insets);
        } else {
            impl = new StableInsetsCompat(this, insets);
        }
    }

    /**
     * Wraps platform insets. With an attached view the result also learns the root insets, the
     * root view's bounds and the window's system UI flags, as the view would see them.
     */
    public static WindowInsetsCompat wrap(View view, WindowInsets insets) {
        WindowInsetsCompat compat = new WindowInsetsCompat(insets);
        // Only an attached view has a window to read root insets, root bounds and system UI flags
        // from; otherwise the bare wrapper is returned.
        if (view != null && view.isAttachedToWindow()) {
            compat.impl.setRootWindowInsets(Build.VERSION.SDK_INT >= 23
                    ? ViewInsetsUtils.getRootWindowInsetsCompat(view)
                    : ViewInsetsHelper.getAttachedWindowInsets(view));
            compat.impl.applyToView(view.getRootView());
            compat.impl.setVisibility(view.getWindowSystemUiVisibility());
        }
        return compat;
    }

    /** The platform insets behind this object, or null when there are none. */
    public WindowInsets toWindowInsets() {
        // Any other implementation, including the one built for null insets, yields null here.
        return impl instanceof WindowInsetsImpl ? ((WindowInsetsImpl) impl).platformInsets : null;
    }

    // The system window insets, one side each.
    public int left() {
        return impl.getWindowInsets().left;
    }

    public int top() {
        return impl.getWindowInsets().top;
    }

    public int right() {
        return impl.getWindowInsets().right;
    }

    public int bottom() {
        return impl.getWindowInsets().bottom;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WindowInsetsCompat && impl.equals(((WindowInsetsCompat) o).impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }
}
