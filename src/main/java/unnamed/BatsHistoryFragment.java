/*
 * Shows history grouped by bat as a single list that does not page. loadData requests BY_BATS
 * history from the current time. onLoadFinished builds a SimpleHistoryAdapter and turns off
 * load-more. Requests dispatched from showLoadingState come back as BatSummaryEvent.
 */
package unnamed;

import com.ixbetia.eagle.util.HistoryRequestType;

public class BatsHistoryFragment extends HistorySwingBaseFragment {

    /**
     * Left empty so this single list never fetches another page.
     */
    @Override
    public void loadMore() {}

    @Override
    public void loadData() {
        super.loadData();
        presenter.loadHistory(HistoryRequestType.BY_BATS, user, System.currentTimeMillis(), pageNumber);
    }

    @Override
    public void onLoadFinished() {
        updateNoDataView();
        adapter = new SimpleHistoryAdapter(itemModels, activity, user);
        initRecyclerView();
        if (mRecyclerview != null) {
            mRecyclerview.setLoadingMoreEnabled(false);
        }
    }

    @Override
    public void onDataLoaded() {}

    @Override
    public void showLoadingState() {
        super.showLoadingState();
        presenter.dispatchHistoryRequest(HistoryRequestType.BY_BATS, user, lastRequestTime, pageNumber);
    }

    @Override
    public void refreshDecorators() {
        updateNoDataView();
    }

    public void onEventMainThread(BatSummaryEvent flags) {
        handleTimedResult(flags);
    }
}
