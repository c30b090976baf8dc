/*
 * Shows the evaluation history of one user. The first load and each later page send an EVALS
 * request stamped with the current time. Results arrive as EvalListEvent and go to
 * handleTimedResult. onLoadFinished rebuilds the adapter from the user's items, in compare mode
 * when the host is CompareChooseRoundActivity.
 */
package unnamed;

import com.ixbetia.eagle.ui.activity.game.CompareChooseRoundActivity;
import com.ixbetia.eagle.ui.fragment.history.HistorySwingListFragment;
import com.ixbetia.eagle.util.HistoryRequestType;

public class HistoryEvalsListFragment extends HistorySwingListFragment {
    @Override
    public void onDataLoaded() {
        super.onDataLoaded();
        presenter.loadHistory(HistoryRequestType.EVALS, user, System.currentTimeMillis(), pageNumber);
    }

    @Override
    public void refreshDecorators() {
        updateNoDataView();
    }

    public void onEventMainThread(final EvalListEvent event) {
        handleTimedResult(event);
    }

    @Override
    public void loadMore() {
        super.loadMore();
        showLoadingState();
    }

    @Override
    public void onLoadFinished() {
        // A new adapter is built on every finish. The no-data view is only updated when rows
        // exist.
        itemModels = presenter.getUserHistoryItems(user, 0);

        adapter = new SwingsListAdapter(itemModels, activity, user);

        if (activity instanceof CompareChooseRoundActivity) {
            ((SwingsListAdapter) adapter).setCompareMode(true);
        }
        initRecyclerView();

        if (itemModels.size() > 0) {
            updateNoDataView();
        }
    }

    @Override
    public void showLoadingState() {
        super.showLoadingState();
        presenter.dispatchHistoryRequest(HistoryRequestType.EVALS, user, System.currentTimeMillis(), pageNumber);
    }
}
