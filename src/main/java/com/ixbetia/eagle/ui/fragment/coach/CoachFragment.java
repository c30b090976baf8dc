/*
 * Shows the coach landing screen: either the user's latest plan with its hero image, title and
 * completion count, or a create-plan prompt when the database holds no plan history. onCreateView
 * inflates and binds the layout. onViewCreated lets the subclass set up its extra views, then
 * fills the screen from DBManager and CoachDataManager, and refresh re-runs that fill when the
 * host activity asks. Each fill ends by scheduling a layout adjustment that, in the no-plan case,
 * waits until the create-plan block is measured, then shrinks the add-plan icon or caps the
 * background height.
 */
package com.ixbetia.eagle.ui.fragment.coach;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.coach.data.Plan;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.PlanHistory;
import com.ixbetia.eagle.ui.activity.main.MainActivity;

import java.util.Map;

import unnamed.ActivityNavigator;
import unnamed.CoachDataManager;
import unnamed.DimenUtils;
import unnamed.ImageLoader;
import unnamed.LoadingBaseFragment;
import unnamed.StringUtils;

/**
 * Abstract so that a subclass supplies initSubViews for views only its layout has; the fields and
 * click handlers here are filled and wired by CoachFragment$$ViewBinder.
 */
abstract public class CoachFragment extends LoadingBaseFragment implements MainActivity.Refreshable{

    TextView mViewAllPlans;

    TextView mTvfocus;

    LinearLayout mLayoutCreatePlan;

    View mLayoutCurrentPlan;

    TextView mTvCompleteTimes;

    TextView mCurPlanName;

    ImageView mIvCoashBg;

    ImageView mIvAddPlan;

    TextView mTvAddPlanDesc;

    TextView mTvAddPlan;

    private MainActivity activity;
    private Handler handler;
    /**
     * Lets the icon shrink happen only once per fragment instance, even though initLayoutAdjust
     * runs again on every refresh.
     */
    private boolean needAdjustLayout = true;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Precondition: the host must be a MainActivity, because any other activity makes this
        // cast throw ClassCastException.
        this.activity = (MainActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_coach, null);
        ButterKnife.bind(this, view);

        // Shows the current-plan block by default; updateCurrentPlan in onViewCreated switches to
        // the no-plan block if the database has no history.
        showCurrentPlan();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The subclass hook runs here, after ButterKnife has filled the fields in onCreateView, so
        // the views it touches are non-null.
        initSubViews();

        updateCurrentPlan();
        // Registers this fragment with the host, presumably so refresh can be called later
        // through the Refreshable interface.
        activity.setCurrentFragment(this);

        mViewAllPlans.setText(StringUtils.toTitleCase(getString(R.string.str_common_training_center)));
        mTvfocus.setText(StringUtils.toTitleCase(getString(R.string.s_recommend_my_focus)));
    }

    abstract void initSubViews();

    /**
     * Acts only when there is no plan history, that is, when the create-plan block is showing;
     * with a plan it returns at once.
     */
    protected void initLayoutAdjust() {
        PlanHistory latestPlanHistory = DBManager.getInstance().findLatestPlanHistory();
        if (latestPlanHistory != null) {
            return;
        }

        // polls every 10 ms until the create-plan layout has been measured
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Stops the loop if the activity is closing or unbind has already nulled the
                // fields.
                if (activity.isFinishing() || mLayoutCreatePlan == null) {
                    handler.removeCallbacksAndMessages(null);
                    return;
                }
                if (mLayoutCreatePlan.getMeasuredHeight() > 0) {
                    handler.removeCallbacksAndMessages(null);

                    // Sums the children's heights plus a 40 dp margin to test whether the
                    // create-plan content fits inside the block's measured height.
                    int childCount = mLayoutCreatePlan.getChildCount();
                    int allHeight = 0;
                    for (int i = 0; i < childCount; i++) {
                        View child = mLayoutCreatePlan.getChildAt(i);
                        allHeight += child.getHeight();
                    }
                    allHeight +=  DimenUtils.dpToPx(activity, 40);

                    if (allHeight > mLayoutCreatePlan.getMeasuredHeight()) {
                        if (!needAdjustLayout) {
                            return;
                        }

                        needAdjustLayout = false;

                        // add plan 图片先设置固定size
                        LinearLayout.LayoutParams params = null;
                        try {
                            int iconHeight = mLayoutCreatePlan.getChildAt(0).getHeight();
                            // Shrinks the icon by the overflow plus 25 dp. For example, at density
                            // 2 with children summing 820 px (900 px with the 80 px margin), a
                            // block of 800 px and a 300 px icon: 300 - (900 - 800 + 50) = 150 px
                            // square.
                            iconHeight = iconHeight
                                    - (allHeight - mLayoutCreatePlan.getMeasuredHeight() + DimenUtils.dpToPx(getActivity(), 25));
                            // A non-positive result falls back to 480 px, so the square layout
                            // params are never zero or negative.
                            iconHeight = iconHeight <= 0 ? 480 : iconHeight;
                            params = new LinearLayout.LayoutParams(iconHeight, iconHeight);
                            mIvAddPlan.setLayoutParams(params);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // When the content fits, a background taller than 900 px is reset to the
                        // screen width times 900/750 and center-cropped; for example, a 1080 px
                        // wide screen gives 1296 px.
                        if (mIvCoashBg.getMeasuredHeight() > 900) {
                            mIvCoashBg.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    Math.round(DimenUtils.getInstance().getScreenWidth(getActivity()) * 900f / 750f)));
                            mIvCoashBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                    }
                } else {
                    handler.sendEmptyMessageDelayed(0, 10);
                }
            }
        };
        handler.sendEmptyMessageDelayed(0, 10);
    }

    @Override
    public void refresh() {
        // A null activity, meaning one not yet attached, does not stop the update; only a
        // finishing activity does.
        if (activity != null && activity.isFinishing()) {
            return;
        }
        updateCurrentPlan();
    }

    private void updateCurrentPlan() {
        PlanHistory planHistory = DBManager.getInstance().findLatestPlanHistory();
        if (planHistory != null) {
            showCurrentPlan();

            Map<Long, Integer> countMap = CoachDataManager.getInstance().getPlanCounts();
            // A null or empty count map hides the count; INVISIBLE rather than GONE keeps the
            // view's space, so the layout does not shift.
            if (countMap == null || countMap.size() == 0) {
                mTvCompleteTimes.setVisibility(View.INVISIBLE);
            } else {
                // 若当前计划没有完成过，completed times隐藏
                Integer counts = countMap.get(planHistory.getPlan_id());
                if (counts != null && counts > 0) {
                    mTvCompleteTimes.setVisibility(View.VISIBLE);
                    // counts is passed as the format argument of s_completed_times, and the whole
                    // text is upper-cased.
                    mTvCompleteTimes.setText(getString(R.string.s_completed_times,counts).toUpperCase());
                } else {
                    mTvCompleteTimes.setVisibility(View.INVISIBLE);
                }
            }

            // If CoachDataManager does not know the plan id, the background image and plan name
            // keep their previous content.
            Plan plan = CoachDataManager.getInstance().getPlan(planHistory.getPlan_id());
            if (plan != null) {
                // 按 配图 比例 重新调整 宽高
                mIvCoashBg.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        Math.round(DimenUtils.getInstance().getScreenWidth(getActivity()) * 900f / 750f)));
                // The local drawable for the hero image stands in while the remote URL loads, and
                // centerCrop fills the view just resized to the 900/750 ratio.
                ImageLoader.with(activity).load(CoachDataManager.getInstance()
                        .getImageUrl(plan.getHero_image()))
                        .placeholder(CoachDataManager.getInstance().getImageDrawable(plan.getHero_image()))
                        .centerCrop().into(mIvCoashBg);

                mCurPlanName.setText(plan.getTitle());
            }
        } else {
            showNoPlan();
        }
        // Runs on every update, refresh included; initLayoutAdjust itself returns at once when a
        // plan exists.
        initLayoutAdjust();
    }

    /**
     * Swaps the background to the no-plan image and shows the create-plan block in place of the
     * current-plan block; showCurrentPlan reverses the two blocks but leaves the image alone.
     */
    public void showNoPlan() {
        mIvCoashBg.setImageResource(R.drawable.myzeppcoach_landingscreen_noplan_phone);
        mLayoutCurrentPlan.setVisibility(View.GONE);
        mLayoutCreatePlan.setVisibility(View.VISIBLE);
    }

    public void showCurrentPlan() {
        mLayoutCreatePlan.setVisibility(View.GONE);
        mLayoutCurrentPlan.setVisibility(View.VISIBLE);
    }

    public void onCreatePlanClick() {
        ActivityNavigator.openFocusList(activity);
    }

    public void onViewPlansClick() {
        ActivityNavigator.openTrainingCenter(activity);
    }

    public void onRecommendFocusClick() {
        ActivityNavigator.openSwingEvalCount(activity, 10, 1);
    }

    public void onCurrentPlanClick() {
        ActivityNavigator.openCoachPlans(activity, 1, "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
