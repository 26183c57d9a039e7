package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * An {@link OnApplyWindowInsetsListener} which applies the top window inset as an offset to the top padding of a {@code View}
 * and, if needed, applies a height adjustment as well with {@code minHeight}. The insets are returned unchanged.
 */
public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    public final View view;
    public int minHeight;
    public int paddingTop;

    public InsetsPaddingListener(View view) {
        this.view = view;
    }

    /**
     * @param v         {@code View} onto which the listener will be applied.
     * @param minHeight Will be used during height adjustment. Please keep {@code < 0} if no height adjustment required.
     * @param paddingTop    {@code int} padding to be applied to top of target {@code View}.
     */
    public InsetsPaddingListener(View v, int minHeight, int paddingTop) {
        this.minHeight = minHeight;
        this.view = v;
        this.paddingTop = paddingTop;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {

        // Only the top edge of the combined inset mask is used.
        int mTopInset = insets.getInsets(519).top;
        int height = minHeight;

        // if Window height adjustment is needed.
        if (height >= 0) {
            ViewGroup.LayoutParams vlp = view.getLayoutParams();
            // Height becomes minHeight plus the inset, for example 56 + 24 = 80.
            vlp.height = height + mTopInset;
            view.setLayoutParams(vlp);
        }

        // Adjust the top padding
        view.setPadding(view.getPaddingLeft(), paddingTop + mTopInset,
                view.getPaddingRight(), view.getPaddingBottom());

        return insets;
    }
}
