/*
 * One class with three callback roles: a Function2 that compares two items by label, a preference
 * listener that broadcasts a theme change, and an insets listener that pads a view by the system
 * bars. It also holds the static fail checks, which always throw IllegalArgumentException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.preference.Preference;

import kotlin.jvm.functions.Function2;

/**
 * Small listeners chosen by mode, and the argument checks (fail).
 * Modes 0, 12, 13 and 17 compare apps by label and 27 compares widgets by label (KeyComparator
 * calls them as functions); 11 is the THEME preference listener; 29 pads a settings list by the
 * system bars once the window draws edge to edge.
 */
public final class Errors implements Function2, Preference.OnPreferenceChangeListener, OnApplyWindowInsetsListener {
    public final int mode;

    public Errors(int mode) {
        this.mode = mode;
    }

    /** A broken precondition. */
    public static void fail() {
        throw new IllegalArgumentException();
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        if (mode == 27) {
            // Mode 27 casts both arguments to WidgetItem. Every other mode treats them as AppInfo,
            // so a mismatched pair throws ClassCastException.
            return SortComparator.compareLabels(((WidgetItem) first).label, ((WidgetItem) second).label);
        }
        return SortComparator.compareLabels(((AppInfo) first).label, ((AppInfo) second).label);
    }

    /** A new theme is told to the open settings screens, which rebuild themselves in it. */
    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        Context context = preference.getContext();
        // setPackage limits the broadcast to receivers in this app. Returning true lets the
        // preference save the new value.
        context.sendBroadcast(new Intent("g.app.gl.al.THEME_CHANGED").setPackage(context.getPackageName()));
        return true;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Left, right and bottom take the bar sizes while the top padding is kept. For example, a
        // 48 px navigation bar at the bottom gives bottom padding 48. The insets are passed on
        // unchanged.
        view.setPadding(bars.left, view.getPaddingTop(), bars.right, bars.bottom);
        return insets;
    }
}
