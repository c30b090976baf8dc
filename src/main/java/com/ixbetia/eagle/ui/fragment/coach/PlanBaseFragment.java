/*
 * Base for the plan screens hosted by CoachPlansActivity: createFragment picks a subclass from a
 * type code, and each instance inflates the shared plan layout, gets its presenter by injection
 * and binds its views. After the activity is created, it sets up the optional parallax header,
 * then calls the subclass's setupViews and loadData in that order. setupRecyclerView is a helper
 * that a subclass calls once it has set adapter.
 */
package com.ixbetia.eagle.ui.fragment.coach;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.ui.activity.coach.CoachPlansActivity;
import com.ixbetia.eagle.ui.adapter.TrainingAndRecommendAdapter;
import com.ixbetia.z3a.common.view.BounceScroller;

import javax.inject.Inject;

import unnamed.PlanPresenter;
import unnamed.PlanListFragment;
import unnamed.LoadingBaseFragment;
import unnamed.PlanComponent;
import unnamed.PlanDetailView;
import unnamed.PlanModule;
import unnamed.RecommendPlanFragment;
import unnamed.SharePlanFragment;
import unnamed.TrainingPlanFragment;

public abstract class PlanBaseFragment extends LoadingBaseFragment implements CoachPlansActivity.ActionListener, PlanDetailView {

    @Inject
    public PlanPresenter presenter;

    protected RecyclerView recyclerView;

    ImageView mIvHeader;

    BounceScroller mBounceScroll;

    protected LinearLayoutManager layoutManager;
    public TrainingAndRecommendAdapter adapter;
    public CoachPlansActivity activity;

    /**
     * Types 2 and 3 both give a SharePlanFragment; any value outside 1 to 5 returns null, so
     * callers must check the result.
     */
    public static PlanBaseFragment createFragment(int type) {
        PlanBaseFragment fragment = null;
        switch (type) {
            case 1:
                fragment = new TrainingPlanFragment();
                break;
            case 2:
            case 3:
                fragment = new SharePlanFragment();
                break;
            case 4:
                fragment = new PlanListFragment();
                break;
            case 5:
                fragment = new RecommendPlanFragment();
                break;
        }
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Precondition: the host must be a CoachPlansActivity, because any other activity makes
        // this cast throw.
        this.activity = (CoachPlansActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with the activity as context, which onAttach has already stored by the time
        // onCreateView runs.
        View view = View.inflate(activity, R.layout.fragment_playinfo, null);

        // Injects the presenter before the views are bound; presenter is null until this has run.
        PlanComponent
                .builder()
                .appHelper(((ZeppApplication) activity.getApplication()).getAppComponent())
                .module(new PlanModule(this))
                .build().inject(this);

        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Header setup runs before setupViews and loadData, so the scroll listener is in place
        // before the list fills.
        setupHeaderScroll();
        setupViews();
        loadData();
    }

    protected abstract void loadData();

    protected abstract boolean isBounceEnabled();

    protected abstract void setupViews();

    private void setupHeaderScroll() {
        if (isBounceEnabled()) {
            mBounceScroll.setParallaxEnabled(true);
            mBounceScroll.setParallexHeaderView(mIvHeader);
            recyclerView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (recyclerView.getChildAt(0) != null) {
                        // Moves the header by half the first row's top offset, giving a parallax
                        // effect; for example, a row scrolled to -200 px shifts the header up by
                        // 100 px.
                        mIvHeader.setTranslationY(recyclerView.getChildAt(0).getTop() / 2);
                    }
                }
            });
        }
    }

    /**
     * Does nothing when the recycler view is unbound; the adapter field is passed in as it stands,
     * so a subclass sets adapter before calling this.
     */
    protected void setupRecyclerView() {
        if (recyclerView != null) {
            layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
        }
    }
}
