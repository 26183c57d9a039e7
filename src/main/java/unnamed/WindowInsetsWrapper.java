/*
 * Extends the display-cutout insets layer with gesture and tappable-element insets, read from the
 * platform WindowInsets and cached lazily. Each getter converts its value on the first call and
 * returns the cached EdgeInsets afterwards. inset wraps the platform's inset result in a new
 * compat object, and setStableInsets does nothing here.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsWrapper extends DisplayCutoutInsets {
    public EdgeInsets systemGestureInsets;
    public EdgeInsets mandatoryGestureInsets;
    public EdgeInsets tappableElementInsets;

    public WindowInsetsWrapper(
            WindowInsetsCompat insetsCompat, WindowInsets windowInsets) {
        super(insetsCompat, windowInsets);
        this.systemGestureInsets = null;
        this.mandatoryGestureInsets = null;
        this.tappableElementInsets = null;
    }

    @Override
    public EdgeInsets getMandatorySystemGestureInsets() {
        // The value is cached on the first call, so it stays fixed for this wrapper's lifetime
        // even if asked again.
        if (this.mandatoryGestureInsets == null) {
            this.mandatoryGestureInsets =
                    EdgeInsets.fromInsets(this.platformInsets.getMandatorySystemGestureInsets());
        }

        return this.mandatoryGestureInsets;
    }

    @Override
    public EdgeInsets getSystemGestureInsets() {
        if (this.systemGestureInsets == null) {
            this.systemGestureInsets = EdgeInsets.fromInsets(this.platformInsets.getSystemGestureInsets());
        }

        return this.systemGestureInsets;
    }

    @Override
    public EdgeInsets getTappableElementInsets() {
        if (this.tappableElementInsets == null) {
            this.tappableElementInsets = EdgeInsets.fromInsets(this.platformInsets.getTappableElementInsets());
        }

        return this.tappableElementInsets;
    }

    @Override
    public WindowInsetsCompat inset(int i, int i2, int i3, int i4) {
        WindowInsets insets = this.platformInsets;
        // WindowInsets is immutable, so inset returns a new object shrunk by the left, top, right
        // and bottom amounts in that order.
        insets = insets.inset(i, i2, i3, i4);

        return WindowInsetsCompat.wrap(null, insets);
    }

    @Override
    public void setStableInsets(EdgeInsets edgeInsets) {
    }
}
