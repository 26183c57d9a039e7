/*
 * Static view helpers: one saves a view's attribute data through ViewCompat, and two pass
 * WindowInsetsCompat through a view's platform insets methods and wrap the result again. The
 * static tags map holds per-view state with weak keys.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

/** View helpers of core's ViewCompat, as the library copies here use them. */
public final class ViewStateCompat {
    /** Per-view state that ViewCompat keeps (its view property animators). */
    public static final WeakHashMap tags = new WeakHashMap();

    /** Keeps the view's attributes for layout inspection (API 29 and up). */
    public static void applyViewState(View view, Context context, int[] styleable, AttributeSet attrs, TypedArray values, int defStyleAttr) {
        ViewCompat.saveAttributeDataForStyleable(view, context, styleable, attrs, values, defStyleAttr, 0);
    }

    /** Lets the view apply the insets itself; returns what it leaves, or the insets unchanged. */
    public static WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        WindowInsets platform = insets.toWindowInsets();
        // With no platform insets to hand over, the view is skipped and the insets come back as
        // given.
        if (platform != null) {
            WindowInsets result = view.onApplyWindowInsets(platform);
            // A new wrapper is made only when the view changed the insets; equal insets return the
            // original object.
            if (!result.equals(platform)) {
                return WindowInsetsCompat.wrap(view, result);
            }
        }
        return insets;
    }

    /** Sends the insets down the view's tree; returns what is left. */
    public static WindowInsetsCompat dispatchApplyWindowInsets(View view, WindowInsetsCompat insets) {
        WindowInsets platform = insets.toWindowInsets();
        if (platform != null) {
            // The platform call goes through the view and, for a view group, its children, so the
            // result is what the whole subtree left.
            WindowInsets result = view.dispatchApplyWindowInsets(platform);
            if (!result.equals(platform)) {
                return WindowInsetsCompat.wrap(view, result);
            }
        }
        return insets;
    }
}
