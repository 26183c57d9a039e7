/*
 * Decides bar darkness from the enum constant alone and always returns a non-null Boolean.
 */
package unnamed;

import android.content.res.Resources;

/** Stand-in for SystemBarStyle's detectDarkMode: a DARK bar always counts as dark, a LIGHT one never. */
public enum GradientMode {
    LIGHT, DARK;

    public Boolean resolve(Resources resources) {
        return this == DARK;
    }
}
