/*
 * Two static ICU helpers: one returns the UTC time zone, the other sets a DateFormat to capitalize
 * text as it would appear standing alone.
 */
package unnamed;

import android.icu.text.DateFormat;
import android.icu.text.DisplayContext;
import android.icu.util.TimeZone;

public abstract class DateTimeUtils {
    public static TimeZone utcTimeZone() {
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        return timeZone;
    }

    public static void setStandaloneCapitalization(DateFormat format) {
        format.setContext(DisplayContext.CAPITALIZATION_FOR_STANDALONE);
    }
}
