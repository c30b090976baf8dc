/*
 * Base screen for activities that show a list. onCreate inflates the shared layout and binds the
 * list and refresh frame; a subclass then fills adapter and calls setupRecyclerView. That call
 * sets up a vertical linear layout, attaches the adapter and installs a loading listener that
 * forwards load-more requests to the abstract onLoadMore. The subclass then reports through
 * setHasMore whether more pages exist. Every list call is guarded by a null check because both
 * bindings are optional.
 */
package com.ixbetia.eagle.ui.activity.base;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixbetia.eagle.R;

import demo.alnelor.com.pulltorefreshlib.PtrClassicFrameLayout;

import unnamed.Logger2;

/**
 * <li> 包含RecylerView的Activity基类.
 */
public abstract class AbsRecylerActivity extends BaseActivity {
    XRecyclerView mRecyclerview;
    PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * Assign this before setupRecyclerView, because it is handed to the list only inside that
     * method.
     */
    protected RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abs_recyler);
        ButterKnife.bind(this);

    }

    protected void setupRecyclerView() {
        if(mRecyclerview != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerview.setHasFixedSize(true);
            mRecyclerview.setLayoutManager(layoutManager);

            mRecyclerview.setAdapter(adapter);
            // Pull-to-refresh on the list itself is off, which is why onRefresh below is empty;
            // only load-more is driven from here.
            mRecyclerview.setPullRefreshEnabled(false);
            mRecyclerview.setLaodingMoreProgressStyle(-1);
            mRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onLoadMore() {
                    AbsRecylerActivity.this.onLoadMore();
                }

                @Override
                public void onRefresh() {
                }
            });
        }
    }

    public abstract void onLoadMore();

    /**
     * false calls noMoreLoading() and true calls loadMoreComplete() on the list; nothing happens when the list view was not
     * bound.
     */
    public void setHasMore(boolean hasMore) {
        if(mRecyclerview != null) {
            Logger2.debug(logTag, "hasMore= " + hasMore);
            if(!hasMore) {
                mRecyclerview.noMoreLoading();
            }else {
                mRecyclerview.loadMoreComplete();
            }

        }
    }
}
