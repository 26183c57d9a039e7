/*
 * Holds a bar's light and dark scrim colours and picks one by darkness; provider is kept for
 * callers and is not read here.
 */
package unnamed;

import android.graphics.Color;

/**
 * Stand-in for androidx.activity.SystemBarStyle (activity 1.8; this build has activity 1.2.4): the
 * scrims of one system bar. nightMode is a Configuration.UI_MODE_NIGHT_* value.
 */
public final class StyleSpec {
    public final int lightScrim;
    public final int darkScrim;
    public final int nightMode;
    /** Tells whether the bar counts as dark. */
    public final GradientMode provider;

    public StyleSpec(int lightScrim, int darkScrim, int nightMode, GradientMode provider) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
        this.nightMode = nightMode;
        this.provider = provider;
    }

    public int getScrim(boolean isDark) {
        // isDark true gives darkScrim, false gives lightScrim.
        return isDark ? darkScrim : lightScrim;
    }

    /** With an undefined night mode the bar is left transparent for the system to keep contrast. */
    public int getScrimWithEnforcedContrast(boolean isDark) {
        // 0 is Configuration.UI_MODE_NIGHT_UNDEFINED, so with any set night mode this returns the
        // same colour as getScrim.
        return nightMode == 0 ? Color.TRANSPARENT : getScrim(isDark);
    }
}
