/*
 * Converts a compat type mask to the platform mask by testing each of the eight low bits in turn
 * and OR-ing in the matching WindowInsets.Type value. Bits above 128 are ignored.
 */
package unnamed;

import android.view.WindowInsets;

/** WindowInsetsCompat's inset type bits and their platform counterparts (API 30). */
public final class InsetsTypes {
    /** Maps each compat type bit (status bars 1, navigation bars 2, caption 4, ime 8, gestures 16, mandatory gestures 32, tappable 64, cutout 128) to the platform type. */
    public static int toPlatformType(int typeMask) {
        int result = 0;
        // bit doubles from 1 up to 128, so exactly eight checks run.
        for (int bit = 1; bit <= 128; bit <<= 1) {
            if ((typeMask & bit) == 0) {
                continue;
            }
            // For example, mask 9 (bits 1 and 8) gives statusBars() | ime(), and mask 0 gives 0.
            switch (bit) {
                case 1: result |= WindowInsets.Type.statusBars(); break;
                case 2: result |= WindowInsets.Type.navigationBars(); break;
                case 4: result |= WindowInsets.Type.captionBar(); break;
                case 8: result |= WindowInsets.Type.ime(); break;
                case 16: result |= WindowInsets.Type.systemGestures(); break;
                case 32: result |= WindowInsets.Type.mandatorySystemGestures(); break;
                case 64: result |= WindowInsets.Type.tappableElement(); break;
                case 128: result |= WindowInsets.Type.displayCutout(); break;
                default: break;
            }
        }
        return result;
    }
}
