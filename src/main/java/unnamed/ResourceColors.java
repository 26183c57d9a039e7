/*
 * Looks up the platform's transparent colour with no theme and returns it as a packed ARGB int.
 */
package unnamed;

import android.content.res.Resources;

/** The colour of the system bars over the lock screen: clear, so the lock's own colour shows. */
public final class ResourceColors {
    public static int getBarColor(Resources resources) {
        return resources.getColor(android.R.color.transparent, null);
    }
}
