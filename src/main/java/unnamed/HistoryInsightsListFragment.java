/*
 * Shows weekly insights. Each load stamps lastRequestTime with today's date from formatCompactDate
 * and sends an INSIGHTS request. Results come back as InsightListEvent, and InsightThisWeekEvent
 * either refreshes the adapter or leaves the screen.
 */
package unnamed;

import com.ixbetia.eagle.ui.fragment.history.HistorySwingListFragment;
import com.ixbetia.eagle.util.HistoryRequestType;

public class HistoryInsightsListFragment extends HistorySwingListFragment {

	@Override
	public void refreshDecorators() {
	}

	@Override
	public void onDataLoaded() {
		// The formatted date is parsed as a number; a non-numeric format would throw
		// NumberFormatException.
		lastRequestTime = Long.valueOf(DateFormatUtil.formatCompactDate(System.currentTimeMillis()));
		presenter.loadHistory(HistoryRequestType.INSIGHTS, user, lastRequestTime, pageNumber);
	}

	@Override
	public void loadMore() {
		super.loadMore();
		showLoadingState();
	}

	@Override
	public void onLoadFinished() {
		// Rows are filtered by the host's userId rather than by the user field.
		itemModels = presenter.getFilteredHistoryItems(activity.userId, 0);

		adapter = new InsightsHistoryAdapter(itemModels, activity, user);
		initRecyclerView();
	}

	@Override
	public void showLoadingState() {
		super.showLoadingState();
		lastRequestTime = Long.valueOf(DateFormatUtil.formatCompactDate(System.currentTimeMillis()));
		presenter.dispatchHistoryRequest(HistoryRequestType.INSIGHTS, user, lastRequestTime, pageNumber);
	}

    public void onEventMainThread(final InsightListEvent event) {
        handleTimedResult(event);
    }

	public void onEventMainThread(final InsightThisWeekEvent event) {
		if (event.enabled) {
			notifyAdapter();
		} else {
			goBack();
		}
	}
}
