/*
 * Lists the training plan history page by page. onCreate injects the presenter through the Dagger
 * component, binds views and gives the adapter the presenter's current history list. onResume and
 * each pull-down ask the presenter for currentPage. The presenter's callbacks then refresh the
 * list (onHistoryLoaded), end the refresh animation (onFinish) or show a network error toast
 * (onReset). hasMore, derived from how many items have arrived, decides whether the next pull
 * moves to a new page or repeats the current one.
 */
package com.ixbetia.eagle.ui.activity.coach;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.adapter.CoachHistoryAdapter;
import com.ixbetia.eagle.ui.view_model.coach.PlanHistoryModel;

import demo.alnelor.com.pulltorefreshlib.PtrClassicFrameLayout;
import demo.alnelor.com.pulltorefreshlib.PtrFrameLayout;

import java.util.List;

import javax.inject.Inject;

import unnamed.PlanHistoryModule;
import unnamed.DaggerCoachComponent;
import unnamed.FeedbackCallback;
import unnamed.ImageLoader;
import unnamed.CoachHistoryPresenter;
import unnamed.PtrDefaultHandler;
import unnamed.PtrRefreshListener;
import unnamed.ToastUtils;

/**
 * Shows the paged training plan history. The presenter loads the pages and reports back through
 * onHistoryLoaded, onFinish and onReset.
 */
public class CoachHistoryActivity extends BaseActivity implements FeedbackCallback {

    ImageView mIvBack;
    TextView mTvTitle;
    protected LinearLayoutManager layoutManager;
    RecyclerView recyclerView;

    protected CoachHistoryAdapter adapter;
    PtrClassicFrameLayout ptrClassicFrameLayout;

    @Inject
    public CoachHistoryPresenter presenter;
    private List<PlanHistoryModel> planHistories;
    private boolean hasMore;
    /**
     * Pages are 1-based and hold 30 items each, the same page size onHistoryLoaded uses.
     */
    private int currentPage = 1;
    View bottomline;
    View mLayoutNoData;
    ImageView mIvNoData;
    TextView mTvNoData;
    ProgressBar mProgressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traininghistory);
        // Injection must come before initViews, which reads presenter.getPlanHistory().
        DaggerCoachComponent.builder()
                .appComponent(((ZeppApplication) getApplication()).getAppComponent())
                .activityModule(new PlanHistoryModule(this))
                .build()
                .inject(this);
        // Binding must also precede initViews, which writes to the bound views straight away.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests currentPage, not page 1, so after paging a resume asks again for the page last
        // reached.
        presenter.selectPlan(currentPage);
    }

    private void initViews() {
        mTvTitle.setText(R.string.s_training_history);
        ImageLoader.with(this).load(R.drawable.training_no_plan).into(mIvNoData);
        bottomline.setVisibility(View.VISIBLE);
        mIvBack.setImageResource(R.drawable.common_topnav_x_white);
        planHistories = presenter.getPlanHistory();
        adapter = new CoachHistoryAdapter(this, planHistories);

        setupRecyclerView();
    }

    @Override
    public void onHistoryLoaded() {
        planHistories = presenter.getPlanHistory();
        // A null or empty history leaves the no-data layout visible and keeps hasMore and the
        // adapter's list as they were; only the lines after this block still run.
        if (planHistories != null && planHistories.size() > 0) {
            // Page completeness check: on page 2, 60 or more items set hasMore so the next pull
            // asks for page 3, while 45 items mean page 2 came back short and the next pull
            // repeats page 2.
            if (planHistories.size() >= currentPage * 30) {   // 当前页数据完整
                hasMore = true;
            } else {
                hasMore = false;
            }
            mLayoutNoData.setVisibility(View.GONE);
            adapter.setPlanHistories(planHistories);
        }
        // Set on every load, so the empty-state text is in place whenever the no-data layout stays
        // visible.
        mTvNoData.setText(R.string.s_you_havn_t_started_any_training);
        mProgressBar.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    private void setupRecyclerView() {
        if (recyclerView != null) {
            layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);

            ptrClassicFrameLayout.setPullToRefresh(false);

            ptrClassicFrameLayout.setPtrHandler(new PtrRefreshListener() {

                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // Pulling down is the paging gesture on this screen: onRefreshBegin loads the
                    // next page, and load-more is switched off because checkCanDoLoadMore returns
                    // false.
                    return PtrDefaultHandler.canPullDown(frame, content, header);
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    loadNextPage();
                }

                @Override
                public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
                    return false;
                }

                @Override
                public void onLoadMoreBegin(PtrFrameLayout frame) {

                }
            });
        }
    }

    public void loadNextPage() {
        // Without more data the page number stays put, but a request is still issued, so a pull
        // always asks the presenter for something.
        if (hasMore) {
            currentPage++;
        }
        presenter.selectPlan(currentPage);
    }

    @Override
    public void onFinish() {
        // Ends the pull-to-refresh animation started by onRefreshBegin.
        ptrClassicFrameLayout.refreshComplete();
    }

    @Override
    public void onReset() {
        ToastUtils.showAnimatedToast(this, R.drawable.toast_warning, this.getString(R.string.str_error_network_conn));

    }

    public void onBackClick() {
        exitWithAnimation();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a press is handled, so holding back does not exit repeatedly;
        // other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exitWithAnimation();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exitWithAnimation() {
        finish();
        // 0 means no enter animation for the screen underneath; only this one slides out downward.
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.stop();
    }
}
