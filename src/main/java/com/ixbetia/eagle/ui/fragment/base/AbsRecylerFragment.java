/*
 * Base for list fragments built on one shared layout. onCreateView inflates it and binds the
 * public view fields. setupRecyclerView then gives the XRecyclerView a vertical linear layout, the
 * subclass's adapter and the pull-refresh setting, and forwards its refresh and load-more events
 * to the abstract onRefresh and onLoadMore. Subclasses report the end of a load through
 * refreshComplete and setHasMore. A bottom banner can be shown with text and hidden by the user,
 * which also records a preference flag.
 */
package com.ixbetia.eagle.ui.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixbetia.eagle.R;

import demo.alnelor.com.pulltorefreshlib.PtrClassicFrameLayout;

import unnamed.AppPreferences;
import unnamed.LoadingBaseFragment;
import unnamed.Logger2;

public abstract class AbsRecylerFragment extends LoadingBaseFragment {

    public
    XRecyclerView mRecyclerview;
    public
    RelativeLayout bottom_banner_view;
    public
    TextView bottom_banner_text;
    public
    PtrClassicFrameLayout ptrClassicFrameLayout;
    public
    LinearLayout new_post_tag_view;

    /**
     * The subclass must assign this before setupRecyclerView, which hands it to the recycler once.
     */
    protected RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;


    /**
     * Read only in setupRecyclerView, so setPullRefreshEnabled has to be called before it to take
     * effect.
     */
    private boolean pullRefreshEnabled = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_recycler_view, null);
        ButterKnife.bind(this , view);

        return view;
    }

    protected void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        this.pullRefreshEnabled = pullRefreshEnabled;
    }

    protected void setupRecyclerView() {
        // The recycler is an optional binding, so a layout without it makes setup, setHasMore and
        // refreshComplete do nothing.
        if (mRecyclerview != null) {
            final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerview.setHasFixedSize(true);
            mRecyclerview.setLayoutManager(layoutManager);
            mRecyclerview.setAdapter(adapter);
            mRecyclerview.setPullRefreshEnabled(pullRefreshEnabled);
            mRecyclerview.setLaodingMoreProgressStyle(-1);
            mRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {

                @Override
                public void onRefresh() {
                    AbsRecylerFragment.this.onRefresh();
                }

                @Override
                public void onLoadMore() {
                    AbsRecylerFragment.this.onLoadMore();
                }
            });
        }
    }

    public void setHasMore(boolean hasMore) {
        if (mRecyclerview != null) {
            Logger2.log(tag, "hasMore= " + hasMore);
            // false marks the list as exhausted through noMoreLoading; true only ends the current
            // load-more.
            if (!hasMore) {
                mRecyclerview.noMoreLoading();
            } else {
                mRecyclerview.loadMoreComplete();
            }
        }
    }

    public void refreshComplete() {
        if (mRecyclerview != null) {
            mRecyclerview.refreshComplete();
        }
    }

    public abstract void onRefresh();

    public abstract void onLoadMore();

    public void showBanner(String content) {
        // Both banner views are required bindings, so they are non-null once onCreateView has run.
        bottom_banner_text.setText(content);
        bottom_banner_view.setVisibility(View.VISIBLE);
    }

    public void hiddenBannerView() {
        bottom_banner_view.setVisibility(View.GONE);
        // This is also the target of the banner cancel click; besides hiding the banner it passes
        // false to setFirstZeppNowBanner.
        AppPreferences.getInstance().setFirstZeppNowBanner(false);
    }
}
