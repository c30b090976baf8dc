/*
 * Abstract base for history lists that show presenter items in a recycler view, with an
 * empty-state panel holding an image, a text and a progress bar. loadInitialData runs the base
 * load and then, for every list except the insights list, loadData. loadData reads the items and
 * switches between the list and the empty panel. A timed load result goes through
 * handleTimedResult in three steps: hide the spinner, move lastRequestTime earlier, then update
 * paging, decorators, adapter and load-more state.
 */
package com.ixbetia.eagle.ui.fragment.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.z3a.common.view.FontTextView;

import unnamed.HistoryEvalsListFragment;
import unnamed.HistoryInsightsListFragment;
import unnamed.TimedFlags;

public abstract class HistorySwingListFragment extends HistoryBaseFragment {
    /**
     * Starts at 1 and goes up by one each time applyLoadResult ends with hasMore true.
     */
    public int pageNumber = 1;

    ImageView     iv_nodata;
    FontTextView ftv_noswing;
    ProgressBar progress_bar;
    protected          LinearLayout mLlNoDataContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View   rootView = inflater.inflate(R.layout.fragment_history_swings_list_root, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Reloads itemModels for the user up to lastRequestTime. A null or empty result shows the
     * empty panel and hides the list. If the views are already unbound it returns early, but
     * itemModels is still replaced.
     */
    public void updateNoDataView() {
        itemModels = presenter.getHistoryItems(user.getId(), lastRequestTime);
        if (itemModels == null || itemModels.size() == 0) {
            if(mLlNoDataContainer==null) return;
            mLlNoDataContainer.setVisibility(View.VISIBLE);
            mRecyclerview.setVisibility(View.GONE);
        } else {
            if(mLlNoDataContainer==null) return;
            mLlNoDataContainer.setVisibility(View.GONE);
            mRecyclerview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inside the empty panel, the spinner takes the place of the no-swing text; hideLoading swaps
     * them back.
     */
    public void showLoading() {
        progress_bar.setVisibility(View.VISIBLE);
        ftv_noswing.setVisibility(View.GONE);
    }

    protected void hideLoading() {
        progress_bar.setVisibility(View.GONE);
        ftv_noswing.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the earliest timestamp seen. With lastRequestTime 5000, flags at 3000 set it to 3000,
     * while flags at 7000 leave it unchanged.
     */
    protected void updateLastRequestTime(TimedFlags flags) {
        if (flags.timestamp < lastRequestTime) {
            lastRequestTime = flags.timestamp;
        }
    }

    /**
     * When enabled, visible decides hasMore. When not enabled, hasMore becomes true and goBack
     * runs. Either way a true hasMore increments pageNumber. For example, enabled with visible
     * false leaves the page where it is.
     */
    protected void applyLoadResult(TimedFlags flags) {
        if (flags.enabled) {
            hasMore = flags.visible;
        } else {
            hasMore = true;
            goBack();
        }
        if (hasMore) {
            pageNumber++;
        }
        refreshDecorators();
        notifyAdapter();
        updateLoadMoreState();

        // This runs after updateLoadMoreState, so a result that isn't enabled always ends with the
        // footer text cleared.
        if (!flags.enabled) {
            mRecyclerview.setFooterText((String) null);
        }
    }

    /**
     * Skipped while no adapter exists; the items stay in itemModels for a later call.
     */
    public void notifyAdapter() {
        if(adapter != null) {
            adapter.setItems(itemModels);
        }
    }

    protected void resetLoadingState() {
        hideLoading();
    }

    @Override
    public void onDataLoaded() {
        // Runs only while the fragment is visible. The insights list returns without changes; the
        // evals list shows its no-eval image and other lists the no-swing image. Each of these
        // then shows the spinner in the empty panel and hides the list.
        activity.runOnUiThread(new Runnable() {
            @Override public void run() {
                if (isVisible()) {
                    if(HistorySwingListFragment.this instanceof HistoryInsightsListFragment) {
                        return;
                    } else if(HistorySwingListFragment.this instanceof HistoryEvalsListFragment) {
                        iv_nodata.setImageResource(R.drawable.training_history_root_no_eval);
                    } else {
                        iv_nodata.setImageResource(R.drawable.training_history_root_no_swing);
                    }
                    showLoading();
                    mLlNoDataContainer.setVisibility(View.VISIBLE);
                    mRecyclerview.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The order matters: the spinner is hidden first, and lastRequestTime is updated before
     * applyLoadResult refreshes the adapter.
     */
    protected void handleTimedResult(TimedFlags flags) {
        resetLoadingState();
        updateLastRequestTime(flags);
        applyLoadResult(flags);
    }

    /**
     * The base's load clears the list and posts onDataLoaded/onLoadFinished; each list's loadData
     * then reads its arguments (day, club) and the cache before those run. The insights list keeps
     * its own empty state (its first row is this week's header), so its list isn't hidden here.
     */
    @Override
    public void loadInitialData() {
        super.loadInitialData();
        // A null presenter skips loadData, which calls the presenter directly.
        if (presenter != null && !(this instanceof HistoryInsightsListFragment))
            loadData();
    }

    /**
     * updateNoDataView queries again with the user id and lastRequestTime and overwrites
     * itemModels. The adapter therefore gets that second result, and only when it is non-empty.
     */
    public void loadData() {
        itemModels = presenter.getHistoryItems(0, 0);
        updateNoDataView();
        if (itemModels != null && itemModels.size() != 0) {
            notifyAdapter();
        }
    }

    @Override
    public void showLoadingState() {
    }
}
