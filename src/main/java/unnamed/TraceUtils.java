/*
 * Wraps the platform trace API; isEnabled reports false below API 29, where Trace.isEnabled does
 * not exist.
 */
package unnamed;

import android.os.Build;
import android.os.Trace;

/** Stand-in for androidx.tracing's Trace: system trace sections, when tracing is on. */
public final class TraceUtils {
    private TraceUtils() {
    }

    public static boolean isEnabled() {
        return Build.VERSION.SDK_INT >= 29 && Trace.isEnabled();
    }

    public static void beginSection(String name) {
        Trace.beginSection(name);
    }
}
