/*
 * Lists swing history by day and opens a day's report when a day row is tapped. loadData reads
 * BY_DAY history for the current time before the base class runs. onDataLoaded passes the item
 * models to the presenter's day-summary handler. Each further page is requested through
 * showLoadingState with the last request time and page number, and results arrive as
 * DayHistoryEvent.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.activity.history.HistoryBaseActivity;
import com.ixbetia.eagle.ui.view_model.base.CommonListItemModel;
import com.ixbetia.eagle.ui.view_model.history.HistorySwingsListItemModel;
import com.ixbetia.eagle.util.HistoryRequestType;

public class DayHistoryFragment extends HistorySwingBaseFragment implements ItemClickAdapter.OnItemClickListener {

    @Override
    public void loadData() {
        // Starts from now, so the newest days come first; the days are read before the base
        // shows them.
        presenter.loadHistory(HistoryRequestType.BY_DAY, user, System.currentTimeMillis(), pageNumber);
        super.loadData();
    }

    @Override
    public void loadMore() {
        super.loadMore();
        showLoadingState();
    }

    @Override
    public void onLoadFinished() {
        updateNoDataView();
        // The fragment itself is passed as the click listener, so taps on rows reach onItemClick.
        adapter = new ItemClickAdapter(user, itemModels, activity, this);
        initRecyclerView();
    }

    @Override
    public void showLoadingState() {
        super.showLoadingState();
        presenter.dispatchHistoryRequest(HistoryRequestType.BY_DAY, user, lastRequestTime, pageNumber);
    }

    @Override
    public void refreshDecorators() {
        updateNoDataView();
    }

    public void onEventMainThread(DayHistoryEvent flags) {
        handleTimedResult(flags);
    }

    @Override
    public void onItemClick(CommonListItemModel itemModel) {
        // Only HistorySwingsListItemModel rows react; taps on any other model type are ignored.
        if (itemModel instanceof HistorySwingsListItemModel) {
            HistoryBaseActivity activity = this.activity;
            User user = this.user;
            // The row's id is used as the day's start time, and both totals come from the row's
            // own counts.
            long startTime = itemModel.id;
            // A type of 0 and a null club are passed through as they stand.
            int endTime = 0;
            Club club = null;
            int totalSwingCount = ((HistorySwingsListItemModel)itemModel).totalSwingCount;
            int totalClubCount = ((HistorySwingsListItemModel)itemModel).totalClubCount;
            ActivityNavigator.openDayReportList(activity, user, startTime, endTime, club, totalSwingCount, totalClubCount);
        }
    }

    @Override
    public void onDataLoaded() {
        presenter.handleDaySummary(itemModels, user.getId().longValue(), lastRequestTime, pageNumber);
        super.onDataLoaded();
    }

}
