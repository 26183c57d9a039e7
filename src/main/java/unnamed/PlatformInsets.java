/*
 * Builds android.graphics.Insets; Insets.of exists only from API 29, so callers must check the
 * version first.
 */
package unnamed;

import android.graphics.Insets;

/** Makes platform Insets (API 29). */
public final class PlatformInsets {
    public static Insets create(int left, int top, int right, int bottom) {
        return Insets.of(left, top, right, bottom);
    }
}
