/*
 * A callback with one method, which receives the tapped app, its view and a tag string.
 */
package unnamed;

import android.view.View;

/**
 * Opens (or, in select mode, selects) an app tapped in a grid; tag tells where it was tapped.
 */
public interface ItemActionCallback {
	void onItemOpen(AppInfo item, View view, String tag);
}
