// Stand-in for material-calendarview's DayViewDecorator, under the name the app uses.
package unnamed;

import com.prolificinteractive.materialcalendarview.CalendarDay;

public interface DayDecorator {
    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
