/*
 * Returns the light navigation-bar colour from the app resources, with no theme applied.
 */
package unnamed;

import android.content.res.Resources;

import g.app.gl.al.R;

/** Colours read from the resources. */
public final class ColorHelper {
	public static int navigationBarColor(Resources resources) {
		return resources.getColor(R.color.windowNavigationBgLight, null);
	}
}
