package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Stand-in for material's datepicker UtcDates.
 * Date helpers of the material date picker, which keeps its days in UTC.
 */
public final class CalendarUtils {
    /**
     * A UTC calendar at the start of the same day as calendar.
     */
    public static Calendar toCalendar(Calendar calendar) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        return utc;
    }
}
