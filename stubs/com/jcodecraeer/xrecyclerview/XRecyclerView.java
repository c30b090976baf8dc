/*
 * Stand-in for XRecyclerView (com.jcodecraeer:xrecyclerview, not served on Maven Central): a
 * RecyclerView that asks its listener for more items when the list is scrolled to its last item.
 * The pull-down refresh gesture and the library's header/footer views are not rebuilt; a refresh
 * is asked for through refresh().
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private LoadingListener listener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean loading;
    private boolean noMore;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            loading = false;
        }
    }

    /** The style of the load-more spinner; the stand-in shows none. */
    public void setLaodingMoreProgressStyle(int style) {
    }

    /** The text under the list's last item; the stand-in has no footer view to show it in. */
    public void setFooterText(String text) {
    }

    public void setIsLoading(boolean loading) {
        this.loading = loading;
    }

    public void loadMoreComplete() {
        loading = false;
        noMore = false;
    }

    /** There are no more items: the list stops asking for them. */
    public void noMoreLoading() {
        loading = false;
        noMore = true;
    }

    public void refreshComplete() {
        loading = false;
    }

    /** Asks the listener to reload the list, when pull-to-refresh is on. */
    public void refresh() {
        if (pullRefreshEnabled && listener != null) {
            listener.onRefresh();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || listener == null || !loadingMoreEnabled || loading || noMore) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        Adapter<?> adapter = getAdapter();
        // A StaggeredGridLayoutManager never asks for more items here, because it is not a
        // LinearLayoutManager; XRecyclerView also reads the last visible position from that layout
        // manager.
        if (!(layoutManager instanceof LinearLayoutManager) || adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        // The last visible position is compared with the adapter's own item count, because this
        // view adds no rows of its own. XRecyclerView wraps the adapter with its refresh header
        // and load-more footer and counts those rows as well.
        if (last >= adapter.getItemCount() - 1) {
            loading = true;
            listener.onLoadMore();
        }
    }
}
