/*
 * Shows a month calendar of the user's swing history and marks each day that has swing-count
 * records or locally stored swings. onDataLoaded picks the month of the newest local day summary
 * or swing, falling back to now, and hands it to showMonth. showMonth records year and month,
 * updates the title and calendar on the UI thread, marks days from the database, then asks the
 * server for that month's counts. The server answer arrives as a SwingCountsByDayEvent, which is
 * dropped if it is for another month and otherwise re-marks the days on a background executor.
 * Tapping a day fetches that day's summary and opens its report list.
 */
package com.ixbetia.eagle.ui.fragment.history;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MonthView;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.DaySummary;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.SwingCountInfo;
import com.ixbetia.eagle.ui.view_model.base.CommonListItemModel;
import com.ixbetia.eagle.ui.view_model.history.HistorySwingsListItemModel;
import com.ixbetia.z3a.common.view.FontTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.BackgroundExecutor;
import unnamed.DateFormatUtil;
import unnamed.DayDecorator;
import unnamed.DayViewFacade;
import unnamed.DaySummaryMerger;
import unnamed.HistorySwingInteractor;
import unnamed.LoadingDialog;
import unnamed.SwingCountsByDayEvent;
import unnamed.ServerRequestManager;
import unnamed.ActivityNavigator;
import unnamed.ToastUtils;

/**
 * Use this fragment to show history data in calendar.
 */
public class HistorySwingCalendarFragment extends HistoryBaseFragment {
    MonthView mCalendar;
    ImageView mIvPreviousMonth;
    ImageView mIvNexMonth;
    FontTextView mFtvTitle;
    long           lastRefreshTime = 0;
    /**
     * Replaced with a new set on each markSwingDays call. The decorator posted by
     * refreshDecorators reads whatever set is current when it runs.
     */
    Set<CalendarDay> calendarDays;
    LinearLayout mLlNoDataContainer;

    /**
     * The month on screen, set by showMonth. month uses Calendar's zero-based MONTH, so January is
     * 0. onEventMainThread compares results against these two fields.
     */
    int year;
    int month;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View   rootView = inflater.inflate(R.layout.fragment_history_calendar_root, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDataLoaded() {
        List<DaySummary> daySummaries = DBManager.getInstance().listDaySummariesInRange(user.getId(), System.currentTimeMillis(), 0);
        List<Swing> swings = DBManager.getInstance().listSwingsInClientRange(user.getId(), System.currentTimeMillis(), 0);

        // Takes the later of the first summary's swing_date and the first swing's client_created.
        // For example, 1000 and 1500 give 1500, and an empty summary list leaves 0 for the swing
        // to beat.
        long latestMillis = 0;
        if (daySummaries.size() > 0) {
            DaySummary latest = daySummaries.get(0);
            latestMillis = latest.getSwing_date();
        }

        if (swings.size() > 0) {
            Swing swing = swings.get(0);
            if (swing.getClient_created() > latestMillis) {
                latestMillis = swing.getClient_created();
            }
        }

        if (latestMillis == 0) {
            // Nothing in DB.
            latestMillis = System.currentTimeMillis();
        }

        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(latestMillis);

        // showMonth runs on the UI thread from here, so its local marking queries run there too.
        activity.runOnUiThread(new Runnable() {
            @Override public void run() {
                showMonth(calendar);
            }
        });
    }

    @Override
    public void onLoadFinished() {

        mCalendar.setOnDateClickListener(new MonthView.OnDateClickListener() {
            @Override
            public void onDateClick(CalendarDay date) {
                // The same millis serve as the request time and as the id matched against the
                // merged models below.
                final long dayMillis = date.getCalendar().getTimeInMillis();
                final LoadingDialog dialog = new LoadingDialog(activity);
                dialog.getMessageView().setVisibility(View.GONE);
                dialog.show();

                // Both callbacks close the dialog before navigating. Only onLoadedWithFlag looks
                // up totals; onLoaded opens the report with zero swings and clubs.
                ServerRequestManager.getInstance().fetchDaySummaries(user.getId(), dayMillis, 1, new HistorySwingInteractor.HistoryCallback() {
                    @Override public void onLoadedWithFlag(long previous, boolean hasMore) {
                        int totalSwings = 0;
                        int totalClubs = 0;


                        DaySummaryMerger        helper     = new DaySummaryMerger();
                        List<CommonListItemModel> modelList = new ArrayList<CommonListItemModel>();
                        // Builds list models for that day into modelList from local data.
                        helper.handleDaySummaryData(null, user.getId(), dayMillis, modelList, 1);

                        // Totals stay 0 when no model's id equals dayMillis. If several match, the
                        // last one wins.
                        for(CommonListItemModel summary: modelList) {
                            if(summary.id == dayMillis && summary instanceof HistorySwingsListItemModel) {
                                HistorySwingsListItemModel totalSummary = (HistorySwingsListItemModel) summary;
                                totalSwings = totalSummary.totalSwingCount;
                                totalClubs = totalSummary.totalClubCount;
                            }
                        }
                        dismissDialog(dialog);
                        ActivityNavigator.openDayReportList(activity, user, dayMillis, 0, null, totalSwings, totalClubs);
                    }

                    @Override public void onLoaded(long newestUpdateMills) {
                        dismissDialog(dialog);
                        ActivityNavigator.openDayReportList(activity, user, dayMillis, 0, null, 0, 0);
                    }
                });
            }
        });
    }

    @Override
    public void showLoadingState() {

    }

    @Override
    public void loadMore() {

    }

    @Override
    public void refreshDecorators() {
        // markSwingDays can run on the background executor, so the decorator is added through the
        // main looper. mCalendar is checked because the views may have been unbound by the time
        // the post runs.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mCalendar != null) {
                    mCalendar.addDecorator(new SwingDayDecorator(calendarDays));
                }
            }
        });
    }

    /**
     * Moves the calendar one month back; showMonth then re-marks the days and requests that month
     * from the server again.
     */
    public void previousMonth() {
        final CalendarDay previous = mCalendar.getPreviousMonth();
        showMonth(previous.getCalendar());
    }

    public void nextMonth() {
        final CalendarDay next = mCalendar.getNextMonth();
        showMonth(next.getCalendar());
    }

    /**
     * Highlights the days in a set that is copied when the decorator is built, so later changes to
     * the passed collection don't affect it. A day matches by CalendarDay equality.
     */
    public class SwingDayDecorator implements DayDecorator {

        private final HashSet<CalendarDay> selectedDays;

        public SwingDayDecorator(Collection<CalendarDay> dates) {
            selectedDays = new HashSet<>(dates);
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return selectedDays.contains(day);
        }

        @Override
        public void decorate(DayViewFacade view) {
            // A decorated day gets the yellow oval background with black text.
            Resources res = activity.getResources();
            Drawable yellowDrawbale = res.getDrawable(R.drawable.oval_yellow);
            view.setBackgroundDrawable(yellowDrawbale);
            view.setTextColor(Color.BLACK);
        }

    }

    public void onEventMainThread(SwingCountsByDayEvent event) {
        // The start date tells which month the result belongs to.
        long millis = DateFormatUtil.parseCompactDateMillis(event.startDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);

        // For example, with month 2 on screen, an event whose start date falls in month 1 returns
        // here, so a late answer for a month already left can't overwrite the marks.
        int dataYear = calendar.get(Calendar.YEAR);
        int dataMonth = calendar.get(Calendar.MONTH);
        if (year != dataYear || dataMonth != month) {
            // Not current month
            return;
        }

        // On success the database queries run off the UI thread. A disabled event leaves the
        // current marks and shows the network-error toast instead.
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override public void run() {
                if(event.enabled) {
                    markSwingDays(event.startDate, event.endDate, event.userId);
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override public void run() {
                            ToastUtils.showAnimatedToast(activity, R.drawable.toast_warning, R.string.str_error_network_conn);
                        }
                    });
                }
            }
        });
    }

    /**
     * Combines two sources into calendarDays: dates of SwingCountInfo rows in the range, and the
     * compact-date keys of swings in the range. The map only groups swings by day; just its keys
     * are used, so several swings on one day give a single mark. Ends by posting a fresh
     * decorator.
     */
    private void markSwingDays(String startTime, String endTime, long userId) {
        Map<String, List<Swing>> swingsMap;

        List<SwingCountInfo> swingCountInfos = DBManager.getInstance().listSwingCountInfos(startTime, endTime, userId);
        long                 start             = DateFormatUtil.parseCompactDateMillis(startTime);
        long                 end               = DateFormatUtil.parseCompactDateMillis(endTime);
        List<Swing>          swingsWithoutData = DBManager.getInstance().listSwingsInRange(userId, end, start);

        swingsMap = new HashMap<>();
        for(Swing swing: swingsWithoutData) {
            String key = DateFormatUtil.formatCompactDate(swing.getClient_created());
            List<Swing> swings;
            if(swingsMap.containsKey(key)) {
                swings = swingsMap.get(key);
            } else {
                swings = new ArrayList<Swing>();
                swingsMap.put(key, swings);
            }
            swings.add(swing);
        }

        // A new set is built each time, so the marks hold only this range. A day present in both
        // sources is stored once.
        calendarDays = new HashSet<>();
        for (SwingCountInfo info : swingCountInfos) {
            CalendarDay tem = toCalendarDay(info.getDate());
            calendarDays.add(tem);
        }

        for(Map.Entry<String, List<Swing>> item: swingsMap.entrySet()) {
            CalendarDay calendarDay = toCalendarDay(item.getKey());
            calendarDays.add(calendarDay);
        }

        refreshDecorators();
    }

    private void syncSwingData(String startTime, String endTime) {
        ServerRequestManager.getInstance().fetchSwingCountsByDay(startTime, endTime, user.getId());
    }

    /**
     * Example: for a 30-day month, maxDay is 30, so the range runs from day 1 to day 30 of the
     * shown month.
     */
    private void showMonth(Calendar calendar) {
        int maxDay   = calendar.getActualMaximum(Calendar.DATE);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);

        activity.runOnUiThread(new Runnable() {
            @Override public void run() {
                // The title is the short month name, a dot, then the four-field year from
                // Calendar.YEAR.
                mFtvTitle.setText(DateFormatUtil.getShortMonthName(month) + "." + year);
                mCalendar.setCurrentMonth(CalendarDay.from(calendar));
            }
        });

        // set changes only year, month and day, so both ends keep the passed calendar's time of
        // day. maxDay was read before these calls, from the passed month.
        calendar.set(year, month, maxDay);
        long endDate = calendar.getTimeInMillis();

        calendar.set(year, month, 1);
        String startTime = DateFormatUtil.formatCompactDate(calendar.getTimeInMillis());
        String endTime = DateFormatUtil.formatCompactDate(endDate);

        markSwingDays(startTime, endTime, user.getId());
        // Local marks draw first; the server fetch result comes back later as a SwingCountsByDayEvent
        // event.
        syncSwingData(startTime, endTime);
    }

    /**
     * Turns a compact date string into a CalendarDay in the device's default time zone, so it
     * matches the days the calendar shows.
     */
    private CalendarDay toCalendarDay(String compactDate) {
        long timeMillis = DateFormatUtil.parseCompactDateMillis(compactDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return CalendarDay.from(calendar);
    }

    /**
     * Checks null and isShowing, so dismissing a dialog that is already closed does nothing.
     */
    private void dismissDialog(Dialog dialog) {
        if(dialog!=null && dialog.isShowing()) {
            dialog. dismiss();
        }
    }
}
