/*
 * Checks the home gesture store in the app's private files directory before gesture features rely
 * on it.
 */
package unnamed;

import android.content.Context;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;

import java.io.File;

/** The home gestures are drawn into files/geshome. */
public final class GestureUtil {

    /** True when the gesture file exists and loads; with requireGestures, it must also hold one. */
    public static boolean isReady(Context context, boolean requireGestures) {
        File file = new File(context.getFilesDir(), "geshome");
        // A missing file returns false without building a library. With requireGestures false, any
        // file that loads counts as ready, even an empty one.
        if (!file.exists()) return false;
        GestureLibrary library = GestureLibraries.fromFile(file);
        return library.load() && (!requireGestures || !library.getGestureEntries().isEmpty());
    }
}
