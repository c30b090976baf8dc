/*
 * Shows round history for browsing or comparison. ROUNDS requests go out with the current time on
 * the first load and with lastRequestTime on later pages, and RoundListEvent results go to
 * handleTimedResult. onLoadFinished builds a CompareRoundAdapter, switched to compare mode inside
 * CompareChooseRoundActivity. updateEmptyState swaps between the no-data container and the list.
 */
package unnamed;

import android.view.View;

import com.ixbetia.eagle.ui.activity.game.CompareChooseRoundActivity;
import com.ixbetia.eagle.ui.fragment.history.HistorySwingListFragment;
import com.ixbetia.eagle.util.HistoryRequestType;

/**
 * Rounds list; rows come from presenter.getRoundItems, not from the list the base class keeps.
 */
public class HistoryRoundsListFragment extends HistorySwingListFragment {

	@Override
	public void onDataLoaded() {
		super.onDataLoaded();
		presenter.loadHistory(HistoryRequestType.ROUNDS, user, System.currentTimeMillis(), pageNumber);
	}

	@Override
	public void refreshDecorators() {
		updateEmptyState();
	}

    public void onEventMainThread(final RoundListEvent event) {
        handleTimedResult(event);
    }

	@Override
	public void loadMore() {
		super.loadMore();
        showLoadingState();
	}

	@Override
	public void onLoadFinished() {
		// Every round row is taken, with no per-user filter call here.
		itemModels = presenter.getAllHistoryItems();

		adapter = new CompareRoundAdapter(itemModels, activity, user);

		if (activity instanceof CompareChooseRoundActivity) {
			((CompareRoundAdapter) adapter).setCompareMode(true);
		}
		initRecyclerView();

        if (itemModels.size() > 0) {
            updateNoDataView();
        }
	}

    @Override
    public void showLoadingState() {
        super.showLoadingState();
        presenter.dispatchHistoryRequest(HistoryRequestType.ROUNDS, user, lastRequestTime, pageNumber);
    }

	/**
	 * Rereads all rows before choosing which view to show. Null or empty rows show the no-data
	 * container and hide the list. When the no-data container is not there yet, neither view is
	 * touched.
	 */
	protected void updateEmptyState() {
        itemModels = presenter.getAllHistoryItems();

		if (itemModels == null || itemModels.size() == 0) {
			if (mLlNoDataContainer == null) {
				return;
			}

			mLlNoDataContainer.setVisibility(View.VISIBLE);
			mRecyclerview.setVisibility(View.GONE);
		} else {
			if (mLlNoDataContainer == null) {
				return;
			}
			mLlNoDataContainer.setVisibility(View.GONE);
			mRecyclerview.setVisibility(View.VISIBLE);
		}
	}
}
