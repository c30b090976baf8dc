/*
 * Shows favorite swings and loads them when the view is first created, through
 * HistorySwingBaseFragment. Requests use BY_FAVORITE, with the current time for the first load and
 * lastRequestTime for later pages. FavoriteSwingsEvent results go to handleTimedResult.
 */
package unnamed;

import com.ixbetia.eagle.util.HistoryRequestType;

public class HistoryFavoriteListFragment extends HistorySwingBaseFragment {

    @Override
    public void onDataLoaded() {
        super.onDataLoaded();
        presenter.loadHistory(HistoryRequestType.BY_FAVORITE, user, System.currentTimeMillis(), pageNumber);
    }

    @Override
    public void loadMore() {
        super.loadMore();
        showLoadingState();
    }

    @Override
    public void onLoadFinished() {
        updateNoDataView();
        // Uses the itemModels field as it stands, without rereading the presenter.
        adapter = new ReportClickAdapter(itemModels, activity, user);
        initRecyclerView();
    }

    @Override
    public void showLoadingState() {
        super.showLoadingState();
        presenter.dispatchHistoryRequest(HistoryRequestType.BY_FAVORITE, user, lastRequestTime, pageNumber);
    }

    @Override
    public void refreshDecorators() {
        updateNoDataView();
    }

    public void onEventMainThread(final FavoriteSwingsEvent event) {
        handleTimedResult(event);
    }

    @Override
    public void loadData() {
        // Favorites are handled for the user before the base load runs.
        presenter.handleFavorites(user.getId(), lastRequestTime, pageNumber);
        super.loadData();
    }
}
