/*
 * Shows the plan-completion screen. It reads a plan id, a badge fill value, a title, a description
 * and share text from the launching intent, looks up the plan, and offers redo, share and
 * next-plan actions. The plan id stays Long.MIN_VALUE when the intent does not supply it, and redo
 * and next-plan then only close the screen. Share does nothing when no plan was found. Each action
 * finishes this screen before any follow-up navigation. The back button and the hardware back key
 * both close it with a slide-out-bottom animation.
 */
package com.ixbetia.eagle.ui.activity.coach;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.coach.data.Plan;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.widget.ClickZoomView;
import com.ixbetia.eagle.ui.widget.ConvertGreyImageView;
import com.ixbetia.eagle.util.ShareTemplateManager;

import unnamed.ActivityNavigator;
import unnamed.AnalyticsTracker;
import unnamed.CoachDataManager;
import unnamed.EventDispatcher;
import unnamed.FocusIconMapper;
import unnamed.IdHolder;
import unnamed.SocialShareManager;

public class PlanCompleteActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Keys for the intent extras read in onCreate; the plan id and the share text are read with
     * literal keys instead.
     */
    public static String showRedoAndNextExtra = "isShowRedoAndNext";
    public static String drawPercentExtra = "drawPercent";
    public static String completeTitleExtra = "completeTitle";
    public static String completeDescExtra = "completeDesc";

    ClickZoomView mZoomViewRedo;
    ClickZoomView mZoomViewShare;
    ClickZoomView mZoomViewNextPlan;
    ConvertGreyImageView mIvComplete;
    TextView mTvTitleComplete;
    TextView mTvDescComplete;

    /**
     * Long.MIN_VALUE marks that no plan id was passed; deletePlanAndFinish and openCoachPlans
     * compare against it before navigating.
     */
    private long planId = Long.MIN_VALUE;
    private Plan plan;
    /**
     * Overwritten in onCreate by the intent extra, which can be null; the share listener treats
     * null and empty alike through TextUtils.isEmpty.
     */
    private String shareMessage = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_complete);
        // Binding must follow setContentView, so that the required views exist in the inflated
        // layout.
        ButterKnife.bind(this);
        Intent popupIntent = getIntent();
        // Defaults to true, so with no intent the redo and next-plan buttons stay visible.
        boolean showRedoAndNext = true;
        if (popupIntent != null) {
            Intent intent = getIntent();
            planId = intent.getLongExtra("planId", Long.MIN_VALUE);
            showRedoAndNext = intent.getBooleanExtra(showRedoAndNextExtra, true);
            // The value is scaled by 10000: the default 10000 becomes 1.0F, and 2500 becomes
            // 0.25F, the fraction passed to setGreyLevel.
            int drawPercent = intent.getIntExtra(drawPercentExtra, 10000);
            shareMessage = getIntent().getStringExtra("share_message");

            plan = CoachDataManager.getInstance().getPlan(planId);
            // An unknown id leaves plan null, which skips the badge and the analytics call and
            // makes the share button do nothing.
            if (null != plan) {
                mIvComplete.setGreyLevel(
                    FocusIconMapper.getFocusBadge(plan.getFocus()), drawPercent / 10000F);
                AnalyticsTracker.trackTrainingPlanCompleted(plan.getTitle());
            }
            String completeTitle = intent.getStringExtra(completeTitleExtra);
            String completeDesc = intent.getStringExtra(completeDescExtra);
            mTvTitleComplete.setText(completeTitle);
            mTvDescComplete.setText(completeDesc);
        }

        // When false, only the share button remains.
        if (!showRedoAndNext) {
            mZoomViewRedo.setVisibility(View.GONE);
            mZoomViewNextPlan.setVisibility(View.GONE);
        }

        mZoomViewRedo.setClickListener(new ClickZoomView.ClickListener() {
            @Override
            public void onClick() {
                deletePlanAndFinish();
            }
        });

        mZoomViewShare.setClickListener(new ClickZoomView.ClickListener() {
            @Override
            public void onClick() {
                if (plan != null) {
                    ShareTemplateManager.TitleData titleData = new ShareTemplateManager.TitleData();
                    titleData.title1 = plan.getTitle().toUpperCase();
                    titleData.title2 = getString(R.string.s_training_plan_with);
                    titleData.title3 = plan.getSubtitle().toUpperCase();

                    // The fallback text is built once and stored in the field, so later share taps
                    // reuse it.
                    if (TextUtils.isEmpty(shareMessage)) {
                        shareMessage = SocialShareManager.getInstance()
                            .getShareText(1, plan.getTitle());
                    }

                    ShareTemplateManager.create().shareTrainingPlan(PlanCompleteActivity.this, titleData,
                        shareMessage, CoachDataManager.getInstance().getImageDrawable(plan.getShare_this_plan_image()), null);
                }
            }
        });

        mZoomViewNextPlan.setClickListener(new ClickZoomView.ClickListener() {
            @Override
            public void onClick() {
                openCoachPlans();
            }
        });
    }

    /**
     * finish only schedules the close, so the calls after it still run. With a known plan id, it
     * posts an IdHolder(2) event, starts a plan-history record for the plan through DBManager, and
     * opens the coach plans with 1 and an empty string.
     */
    public void deletePlanAndFinish() {
        finish();
        if (planId != Long.MIN_VALUE) {
            EventDispatcher.getInstance().post(new IdHolder(2));
            DBManager.getInstance().startPlanHistory(planId);
            ActivityNavigator.openCoachPlans(this, 1, "");
        }
    }

    /**
     * Opens the coach plan list focused on the plan that follows the current one.
     */
    public void openCoachPlans() {
        finish();
        if (planId != Long.MIN_VALUE) {
            // The next plan comes from getPlanBySequence on the current id. Its id is sent as a
            // string under "focus_key", together with "type" 2.
            long nextPlanId = CoachDataManager.getInstance().getPlanBySequence(planId).getId();
            Intent intent = new Intent(PlanCompleteActivity.this, CoachPlansActivity.class);
            intent.putExtra("type",2);
            intent.putExtra("focus_key",String.valueOf(nextPlanId));
            PlanCompleteActivity.this.startActivity(intent);
        }
    }

    /**
     * Clicks on this screen arrive through the ClickZoomView listeners set in onCreate and the
     * bound back listener, not through this method.
     */
    @Override
    public void onClick(View v) {
    }

    public void back() {
        exitWithAnimation();
    }

    private void exitWithAnimation() {
        finish();
        // No enter animation is given for the screen underneath; this one slides out toward the
        // bottom.
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 reacts only to the first key-down of a held back key, so
        // exitWithAnimation runs once. Returning true consumes the key, so the default back
        // handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exitWithAnimation();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
