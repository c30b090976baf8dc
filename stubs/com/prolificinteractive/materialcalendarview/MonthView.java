// Stand-in for material-calendarview's month view: getPreviousMonth()/getNextMonth() give the first
// day of the previous/next month. It shows one month as rows of seven day cells, Sunday first.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.DayDecorator;
import unnamed.DayViewFacade;

public class MonthView extends LinearLayout {

    public interface OnDateClickListener {
        void onDateClick(CalendarDay date);
    }

    private final List<DayDecorator> decorators = new ArrayList<>();
    private OnDateClickListener listener;
    private CalendarDay month;

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setCurrentMonth(CalendarDay.from(Calendar.getInstance()));
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        this.listener = listener;
    }

    public void addDecorator(DayDecorator decorator) {
        decorators.add(decorator);
        build();
    }

    public void setCurrentMonth(CalendarDay day) {
        Calendar first = day.getCalendar();
        first.set(Calendar.DAY_OF_MONTH, 1);
        month = CalendarDay.from(first);
        build();
    }

    public CalendarDay getPreviousMonth() {
        Calendar c = month.getCalendar();
        c.add(Calendar.MONTH, -1);
        return CalendarDay.from(c);
    }

    public CalendarDay getNextMonth() {
        Calendar c = month.getCalendar();
        c.add(Calendar.MONTH, 1);
        return CalendarDay.from(c);
    }

    public CalendarDay getCurrentMonth() {
        return month;
    }

    /** The cell of the given day of the shown month, or null. */
    public TextView getDayView(int dayOfMonth) {
        return findViewWithTag(dayOfMonth);
    }

    private void build() {
        removeAllViews();
        Calendar c = month.getCalendar();
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int lead = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        LinearLayout row = null;
        for (int cell = 0; cell < (lead + days + 6) / 7 * 7; cell++) {
            if (cell % 7 == 0) {
                row = new LinearLayout(getContext());
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            final TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.GRAY);
            row.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            if (cell < lead || cell >= lead + days) {
                continue;
            }
            final int dayOfMonth = cell - lead + 1;
            c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            final CalendarDay day = CalendarDay.from(c);
            view.setText(String.valueOf(dayOfMonth));
            view.setTag(dayOfMonth);
            for (DayDecorator decorator : decorators) {
                if (decorator.shouldDecorate(day)) {
                    decorator.decorate(new DayViewFacade() {
                        @Override public void setBackgroundDrawable(Drawable background) {
                            view.setBackground(background);
                        }

                        @Override public void setTextColor(int textColor) {
                            view.setTextColor(textColor);
                        }
                    });
                }
            }
            view.setOnClickListener(new OnClickListener() {
                @Override public void onClick(View v) {
                    if (listener != null) {
                        listener.onDateClick(day);
                    }
                }
            });
        }
    }
}
