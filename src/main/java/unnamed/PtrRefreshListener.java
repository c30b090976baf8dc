/*
 * Two pairs of methods: one pair for pulling down (refresh, with the header) and one for pulling
 * up (load more, with the footer). PtrDefaultHandler gives the usual check answers.
 */
package unnamed;

import android.view.View;

import demo.alnelor.com.pulltorefreshlib.PtrFrameLayout;

/**
 * Tells a PtrFrameLayout whether its content may refresh or load more, and does it.
 */
public interface PtrRefreshListener {
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);

    boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer);

    void onLoadMoreBegin(PtrFrameLayout frame);
}
