package unnamed;

import java.util.Calendar;

/**
 * Stand-in for material's datepicker Month, which is not public.
 * One month of the date picker, held as its first day in UTC.
 */
public final class CalendarMonth {
    public final Calendar firstOfMonth;

    public CalendarMonth(Calendar calendar) {
        firstOfMonth = CalendarUtils.toCalendar(calendar);
        firstOfMonth.set(Calendar.DAY_OF_MONTH, 1);
    }

    /**
     * Months from this one to other: January to March is 2.
     */
    public int monthsUntil(CalendarMonth other) {
        return (other.firstOfMonth.get(Calendar.YEAR) - firstOfMonth.get(Calendar.YEAR)) * 12
                + other.firstOfMonth.get(Calendar.MONTH) - firstOfMonth.get(Calendar.MONTH);
    }
}
