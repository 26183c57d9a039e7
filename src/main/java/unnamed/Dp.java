/*
 * All metrics come from the system resources, not from an activity's, so they ignore any display
 * settings set per context.
 */
package unnamed;

import android.content.res.Resources;
import android.util.TypedValue;

import java.io.File;

/** Screen metrics: dp to px and the system bar heights; and the files folder of a home folder. */
public final class Dp {

    public static int toPx(int dp) {
        // The result is truncated, not rounded: at density 2.75, 3 dp is 8.25 px and gives 8.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /** The status bar height the platform declares, 0 if it declares none. */
    public static int getWindowStatusHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimension, hence the id > 0 test.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** The status bar height last seen by the home screen (STATUSHEIGHT), else the platform's. */
    public static int statusBarHeight() {
        return Prefs.get().getInt("STATUSHEIGHT", getWindowStatusHeight());
    }

    /** The navigation bar height last seen by the home screen (NAVHEIGHT), 0 before that. */
    public static int navBarHeight() {
        return Prefs.get().getInt("NAVHEIGHT", 0);
    }

    /**
     * A home folder gets its folder of custom icon and label files (drawer items under its id),
     * the one that deleting the folder removes (Hidden.deleteFolder).
     */
    public static void createFolder(String id) {
        // mkdirs also creates missing parents and does nothing when the folder already exists; its
        // result is ignored.
        new File(AppFiles.appDrawer_itemsFolder, id).mkdirs();
    }
}
