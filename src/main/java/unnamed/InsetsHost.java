/*
 * Moves its view while the keyboard animates. onProgress looks through the running animations,
 * takes the first that includes the IME type and scales offsetY by the part of its interpolated
 * fraction still to come. The insets are returned unchanged.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

import java.util.List;

/**
 * A view kept in place on screen while the keyboard animates in or out (material's
 * InsetsAnimationCallback). startY is its screen Y before the layout changed, offsetY the
 * translation that undoes the change; the translation runs back to 0 as the keyboard animates.
 */
public final class InsetsHost {
    public final View view;
    public final int[] location = new int[2];
    public int startY;
    public int offsetY;

    public InsetsHost(View view) {
        this.view = view;
    }

    public WindowInsetsCompat onProgress(WindowInsetsCompat insets, List animations) {
        for (Object animation : animations) {
            InsetsProgressWrapper progress = ((InsetsAnimationState) animation).impl;
            if ((progress.getTypeMask() & WindowInsets.Type.ime()) != 0) {
                // For example, an offsetY of -300 at fraction 0.25 gives a translation of -225,
                // which reaches 0 when the fraction reaches 1.
                view.setTranslationY(offsetY * (1f - progress.getInterpolatedFraction()));
                // Only the first IME animation in the list moves the view.
                break;
            }
        }
        return insets;
    }
}
