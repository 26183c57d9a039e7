/*
 * Keeps the shown month and the mode, and moves the month list to match; a list position is
 * counted from start.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for material's MaterialCalendar, whose members used here are not public.
 * A material calendar: month pages in monthsRecycler, page 0 being start. selector is 1 while the
 * days of a month show and 2 while the year list does.
 */
public final class ModeSwitch {
    public final RecyclerView monthsRecycler;
    public final CalendarMonth start;
    public CalendarMonth current;
    public int selector = 1;

    public ModeSwitch(RecyclerView monthsRecycler, CalendarMonth start) {
        this.monthsRecycler = monthsRecycler;
        this.start = start;
        this.current = start;
    }

    public void setCurrentMonth(CalendarMonth month) {
        current = month;
        monthsRecycler.smoothScrollToPosition(start.monthsUntil(month));
    }

    public void setSelector(int selector) {
        this.selector = selector;
        // Any selector other than 1 hides the month list, not only 2.
        monthsRecycler.setVisibility(selector == 1 ? View.VISIBLE : View.GONE);
        if (selector == 1) {
            // Switching back to 1 scrolls the list to current again.
            setCurrentMonth(current);
        }
    }
}
