/*
 * Shows one day's swings in pages and opens a swing's detail when a TimestampHolder event arrives.
 * loadData turns the "date" argument into 23:59:59 of that day in the default time zone. It stores
 * the day's swing total for the activity's user in a static map, then requests DAY_REPORT history.
 * showLoadingState fetches further swings for that date, and each visible DayReportEvent advances
 * swingPage by one. An empty result deletes the stored day summary.
 */
package unnamed;

import android.os.Bundle;

import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.util.HistoryRequestType;

import java.util.Calendar;
import java.util.HashMap;

public class DayReportFragment extends HistoryEditableListFragment {

    /**
     * Next page of swings to fetch; it starts at 1, rises by one per visible DayReportEvent and is
     * never reset in this class.
     */
    public int swingPage = 1;
    /**
     * Static, so this map and totalClubCount below are shared by every instance; the latest
     * loadData's values are the ones read when a detail is opened.
     */
    public static HashMap<Long, Integer> dayTotals = new HashMap<Long, Integer>();
    public static int totalClubCount = 0;
    /**
     * Set once this report has stored its given total; its reloads keep the stored one, which
     * deleted swings have lowered.
     */
    private boolean totalStored = false;

    public static DayReportFragment newInstance(long reportTime, int totalSwingCount, int totalClubCount, User user) {
        DayReportFragment fragment = new DayReportFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("date", reportTime);
        bundle.putInt("total_swing_count", totalSwingCount);
        bundle.putInt("total_club_count", totalClubCount);
        bundle.putSerializable("USER", user);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void loadData() {
        Bundle bundle = getArguments();
        reportTime = bundle.getLong("date");
        int swingCount = bundle.getInt("total_swing_count");
        totalClubCount = bundle.getInt("total_club_count");
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTimeInMillis(reportTime);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Clearing again zeroes the milliseconds, which set() below leaves untouched; for example,
        // 10:15:30.250 becomes 23:59:59.000 of the same day.
        calendar.clear();
        // end of the selected day
        calendar.set(year, month, day, 23, 59, 59);
        reportTime = calendar.getTimeInMillis();
        // Paging starts from that end-of-day time.
        lastRequestTime = reportTime;
        // A given total replaces the one stored for this user on this report's first load, and is
        // later stored only when none is; -1 means unknown.
        if ((!totalStored || !dayTotals.containsKey(activity.userId)) && swingCount != -1) {
            dayTotals.put(activity.userId, swingCount);
            totalStored = true;
        }
        presenter.loadHistory(HistoryRequestType.DAY_REPORT, user, reportTime, pageNumber);
        // With an unknown total, the count is the size of the presenter's list for range 0 to 0,
        // minus one; for example, 11 items store 10.
        if (swingCount == -1) {
            int loadedCount = presenter.getHistoryItemsForRange(0L, 0L).size() - 1;
            dayTotals.put(activity.userId, loadedCount);
        }
        super.loadData();
    }

    @Override
    public void onDataLoaded() {
        presenter.handleDayReport(user.getId().longValue(), lastRequestTime, pageNumber);
        super.onDataLoaded();
    }

    @Override
    public void loadMore() {
        super.loadMore();
        showLoadingState();
    }

    @Override
    public void onLoadFinished() {
        updateNoDataView();
        adapter = new DayReportAdapter(itemModels, activity, user);
        initRecyclerView();
    }

    @Override
    public void showLoadingState() {
        super.showLoadingState();
        presenter.fetchSingleDate(user, lastRequestTime, pageNumber, swingPage);
    }

    @Override
    public void refreshDecorators() {
        updateNoDataView();
    }

    public void onEventMainThread(DayReportEvent flags) {
        if (selectMode) {
            return;
        }
        if (flags.visible) {
            swingPage++;
        }
        handleTimedResult(flags);
    }

    @Override
    public void handleEmptyList() {
        // Deletes the summary stored under the end-of-day time computed in loadData.
        DBManager.getInstance().deleteDaySummary(reportTime, user.getId());
    }

    public void onEventMainThread(TimestampHolder event) {
        // The total is read by user.getId(), while loadData stored it by activity.userId, so this
        // lookup relies on both ids being equal.
        ActivityNavigator.openSubDayReportDetail(activity, event.timestamp, dayTotals.get(user.getId()).intValue(), totalClubCount, user);
    }
}
