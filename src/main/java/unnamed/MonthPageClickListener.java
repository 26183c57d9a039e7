/*
 * Steps a month list one page when clicked: mode 0 goes back, any other mode goes forward. Both
 * derive a list position from the visible items, do nothing past either end of the list, and turn
 * the position into a month by adding it to the first month of the range.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Calendar;

public final class MonthPageClickListener
implements View.OnClickListener {
    public final ModeSwitch materialCalendar;
    public final int mode;
    public final MonthRange pickerState;

    public MonthPageClickListener(ModeSwitch calendar, MonthRange state, int mode) {
        this.mode = mode;
        this.materialCalendar = calendar;
        this.pickerState = state;
    }

    @Override
    public final void onClick(View view) {
        int offset = 1;
        switch (this.mode) {
            case 0: {
                // If the last visible item is 3, the position is 2, meaning two months after the
                // range start; at item 0 the result -1 stops here.
                int position = ((LinearLayoutManager)this.materialCalendar.monthsRecycler.getLayoutManager()).findLastVisibleItemPosition() - offset;
                if (position < 0) return;
                Calendar calendar = CalendarUtils.toCalendar(this.pickerState.start.firstOfMonth);
                // Field 2 is Calendar.MONTH, so the add rolls over years: January plus 14 months
                // gives March of the next year.
                calendar.add(2, position);
                this.materialCalendar.setCurrentMonth(new CalendarMonth(calendar));
                return;
            }
            default: {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager)this.materialCalendar.monthsRecycler.getLayoutManager();
                View firstVisible = linearLayoutManager.findViewByPosition(linearLayoutManager.findFirstVisibleItemPosition());
                // With no first visible view the position becomes 0 after the increment, which is
                // the range's first month.
                int position = firstVisible == null ? -1 : FlexLayoutManager.getPosition(firstVisible);
                // At the last item the incremented position equals the item count, so nothing
                // happens.
                if (++position >= this.materialCalendar.monthsRecycler.getAdapter().getItemCount()) return;
                Calendar calendar = CalendarUtils.toCalendar(this.pickerState.start.firstOfMonth);
                calendar.add(2, position);
                this.materialCalendar.setCurrentMonth(new CalendarMonth(calendar));
                return;
            }
        }
    }
}
