/*
 * Stores the view and kind it was built with; it has no behaviour of its own, and both fields are
 * fixed.
 */
package unnamed;

import android.view.View;

/**
 * The Android 11 and later form of AppListHelper(view, kind) (its kind 23 picks it): kept for the
 * view it was made for.
 */
public final class PreferenceHost {
    public final View view;
    public final int kind;

    public PreferenceHost(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }
}
