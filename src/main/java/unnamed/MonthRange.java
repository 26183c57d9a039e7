/*
 * Carries one field, the starting CalendarMonth, which is set in the constructor and never
 * changed.
 */
package unnamed;

/**
 * Stand-in for the month range of material's MonthsPagerAdapter, which is not public.
 * The months a date picker pages through; page 0 is start.
 */
public final class MonthRange {
    public final CalendarMonth start;

    public MonthRange(CalendarMonth start) {
        this.start = start;
    }
}
