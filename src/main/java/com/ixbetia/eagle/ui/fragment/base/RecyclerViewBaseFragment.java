/*
 * Generic base for card lists. Once the view exists, onViewCreated configures the XRecyclerView
 * from overridable factory hooks for load-more, layout manager, decoration and adapter, and
 * forwards load-more events to the subclass's onLoadMore. Pull-to-refresh is always off. The
 * subclass ends each load with loadMoreComplete, or with finishLoading when nothing is left.
 */
package com.ixbetia.eagle.ui.fragment.base;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixbetia.eagle.ui.view_model.base.BaseCardItem;

import unnamed.BaseCardAdapter;
import unnamed.TopSpacingDecoration;
import unnamed.LoadingBaseFragment;

public abstract class RecyclerViewBaseFragment <T extends BaseCardItem> extends LoadingBaseFragment {
    protected XRecyclerView mXRecyclerView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }

    protected void setupRecyclerView() {
        // With no bound recycler there is no setup; the other methods check for null the same way.
        if (mXRecyclerView == null)
            return;

        mXRecyclerView.setPullRefreshEnabled(false);
        mXRecyclerView.setLoadingMoreEnabled(isLoadMoreEnabled());
        mXRecyclerView.setLayoutManager(createLayoutManager());
        // Each call adds one more decoration, so running setup again on the same view stacks a
        // second one.
        mXRecyclerView.addItemDecoration(createItemDecoration());
        // The adapter comes from createAdapter at this point, so the subclass must be ready to
        // build it when the view is created.
        mXRecyclerView.setAdapter(createAdapter());
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                RecyclerViewBaseFragment.this.onLoadMore();
            }

            // pull-to-refresh is disabled above
            @Override
            public void onRefresh() {}
        });
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new TopSpacingDecoration(context);
    }

    protected abstract BaseCardAdapter<T> createAdapter();

    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    protected abstract void onLoadMore();

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    public void loadMoreComplete() {
        if (mXRecyclerView != null) {
            mXRecyclerView.loadMoreComplete();
        }
    }

    public void finishLoading() {
        if (mXRecyclerView != null)
            mXRecyclerView.noMoreLoading();
    }
}
