/*
 * Shows the outcome of a test taken without a sensor: the accuracy of hits over swings, a
 * comparison with past results, and buttons to redo, share or go to the next drill. onCreate reads
 * the ids and the hit count from the launching Intent, loads the test and its statistics from
 * CoachDataManager, and closes at once if the test is missing. setupViews computes the accuracy
 * once and stores it with the chosen description string, and the share button later reuses both.
 * As a DrillCardView it sets the next-drill button and opens drill details or the plan-complete
 * screen; its other view callbacks do nothing.
 */
package com.ixbetia.eagle.ui.activity.coach;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.coach.data.CoverDecorations;
import com.ixbetia.eagle.coach.data.Drill;
import com.ixbetia.eagle.coach.data.Handed;
import com.ixbetia.eagle.coach.data.Plan;
import com.ixbetia.eagle.coach.data.TestWithoutSensor;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.DrillHistory;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.widget.ClickZoomView;
import com.ixbetia.eagle.ui.widget.SessionReportScoreView;
import com.ixbetia.eagle.util.ShareTemplateManager;
import com.ixbetia.eagle.util.UserManager;

import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.AppEventBus;
import unnamed.CoachDataManager;
import unnamed.DrillCardPresenter;
import unnamed.DrillCardView;
import unnamed.IdHolder;
import unnamed.MetricSummaryProvider;
import unnamed.ScreenshotDialog;
import unnamed.SocialShareManager;
import unnamed.StringUtils;
import unnamed.TimeTracker;

public class TestWithoutSensorReportActivity extends BaseActivity implements DrillCardView {

    /**
     * The view binder assigns these package-private fields during ButterKnife.bind and nulls them
     * on unbind, so they are usable only after binding in onCreate.
     */
    ImageView mIvBack;
    TextView mTvTitleDone;
    TextView mTvTitle;
    View mTopLine;
    SessionReportScoreView mReportView;
    TextView mNextDrillTv;
    ImageView mNextDrillIv;
    ClickZoomView mNextClickView;
    ClickZoomView mShareClickView;
    ClickZoomView mRedoClickView;
    TextView mTvResultDesc;

    private TestWithoutSensor testWithoutSensor;
    private CoachDataManager.TestStatistics statsSummary;

    /**
     * The test's swing count, raised to 1 when the test reports zero so the accuracy division
     * never divides by zero.
     */
    private int totalSwings = 0;
    /**
     * The hits entered on the result screen, received as the hitTimes extra.
     */
    private int hitTimes = 0;

    /**
     * String resource for the comparison message. A value of 0 means no message applies, which
     * hides the text and leaves the shared bottom title empty.
     */
    private int resultDescRes = 0;

    private TimeTracker presenter;

    private long planId;
    private long drillId;
    private long planHistoryLocalId;

    private int accuracy = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_without_sensor_report);
        ButterKnife.bind(this);

        // Any missing extra defaults to 0.
        long testId = getIntent().getLongExtra("testWithoutSensorId", 0L);
        planHistoryLocalId = getIntent().getLongExtra("planHistoryLocalId", 0L);
        drillId = getIntent().getLongExtra("drillId", 0L);
        planId = getIntent().getLongExtra("planId", 0L);
        hitTimes = getIntent().getIntExtra("hitTimes", 0);
        testWithoutSensor = CoachDataManager.getInstance().getNonSensorTest(testId);
        // Finishing before setupViews matters because the statistics and views below dereference
        // the test.
        if(testWithoutSensor == null){
            finish();
            return;
        }
        // The test id is narrowed to int for the statistics lookup.
        statsSummary = CoachDataManager.getInstance().getTestStatistics((int) testWithoutSensor.getId());
        totalSwings = testWithoutSensor.getSwings();

        // Example: a test with 0 swings and 0 hits then gives 0 / 1, so the accuracy is 0.
        if(totalSwings == 0){
            totalSwings = 1;
        }

        // The presenter is held through its TimeTracker type; updateTime receives the drill, plan
        // and plan-history ids, and reset runs when the next button is tapped.
        presenter = new DrillCardPresenter(this);
        presenter.updateTime(drillId, planId, planHistoryLocalId);

        // The next-drill button is made visible only when this plan history has an entry for this
        // drill with the completed status. A null list or no match leaves the layout's visibility
        // unchanged.
        List<DrillHistory> drillHistories = DBManager.getInstance().listDrillHistories(planHistoryLocalId);
        if(drillHistories != null){
            for (DrillHistory drillHistory : drillHistories){
                if(drillHistory.getDrill_id() == drillId && drillHistory.getDrill_status() == CoachDataManager.drillCompleted){
                    mNextClickView.setVisibility(View.VISIBLE);
                }
            }
        }

        setupViews();

        if(testWithoutSensor != null){
            // A handed value of 1 selects the test's left-handed data; any other value uses the
            // right-handed data.
            if(UserManager.getInstance().getSubUser().getHanded() == 1){
                showCoverDecorations(testWithoutSensor.getLeft_handed());
            }else{
                showCoverDecorations(testWithoutSensor.getRight_handed());
            }

        }

    }

    /**
     * Reports only the first cover decoration's field to analytics, and does nothing when the
     * handed data is null or has no decorations.
     */
    private void showCoverDecorations(Handed handed){
        if(handed != null ) {
            List<CoverDecorations> decorationsList = handed.getCover_decorations();
            if (decorationsList != null && decorationsList.size() > 0) {
                AnalyticsTracker.trackNonSensorTrainingTestCompleted(decorationsList.get(0).field);
            }
        }
    }

    private void setupViews() {
        mTopLine.setVisibility(View.VISIBLE);

        mTvTitle.setText(R.string.s_test_report);
        mTvTitleDone.setVisibility(View.VISIBLE);
        mTvTitleDone.setText(StringUtils.toTitleCase(getString(R.string.s_done)));

        // share of swings that were hits, in percent
        accuracy = Math.round(1f * hitTimes / totalSwings * 1f * 100);

        // Example: 7 hits of 10 swings gives an accuracy of 70, and an averageRatio of 0.654 shows
        // as 65.
        mReportView.setScores(accuracy, Math.round(statsSummary.averageRatio * 100));

        mNextClickView.setClickListener(new ClickZoomView.ClickListener() {
            @Override
            public void onClick() {
                presenter.reset();
            }
        });

        // A second statistics query, bounded by statsSummary.latestTestAt, supplies the
        // highestScore and averageRatio against which the new accuracy is compared after scaling
        // by 100.
        CoachDataManager.TestStatistics testStatistics = CoachDataManager.getInstance().getTestStatistics(
                (int) testWithoutSensor.getId(),
                statsSummary.latestTestAt);

        // The checks run from best to worst and the first match wins, and a first test (testTimes
        // of 1) always counts as a personal best. Example: with highestScore 0.75 and averageRatio
        // 0.5, accuracy 75 matches the best, 60 beats the average, and 40 leaves resultDescRes at
        // 0.
        if(accuracy > testStatistics.highestScore * 100 || statsSummary.testTimes == 1){
            resultDescRes = R.string.s_new_personal_best;
        }else if(accuracy == testStatistics.highestScore * 100){
            resultDescRes = R.string.s_matched_your_personal_best;
        }else if(accuracy > testStatistics.averageRatio * 100){
            resultDescRes = R.string.s_better_than_your_lifetime_average;
        }

        if(resultDescRes != 0){
            mTvResultDesc.setText(resultDescRes);
        }else{
            // INVISIBLE rather than GONE keeps the text's space in the layout.
            mTvResultDesc.setVisibility(View.INVISIBLE);
        }

        // Redo only closes this screen.
        mRedoClickView.setClickListener(new ClickZoomView.ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        mShareClickView.setClickListener(new ClickZoomView.ClickListener() {
            @Override
            public void onClick() {
                // Sharing needs the plan for its default image, so a tap does nothing when the
                // plan is not found. The card uses the stored accuracy and description, and the
                // share text adds a percent sign to the accuracy.
                Plan plan = CoachDataManager.getInstance().getPlan(planId);
                if(plan != null){
                    String title = getString(R.string.s_accuracy).toUpperCase();
                    String value = "" + accuracy;
                    String bottomTitle = resultDescRes == 0 ? "" : getString(resultDescRes);
                    ShareTemplateManager.MetricData metricData = new ShareTemplateManager.MetricData(title ,value ,"" ,bottomTitle ,-1);
                    ShareTemplateManager.create().shareTrainingTest(
                            TestWithoutSensorReportActivity.this,
                            metricData,
                            SocialShareManager.getInstance().getShareText(
                                    2,
                                    getString(R.string.s_accuracy),
                                    accuracy + "%"),CoachDataManager.getInstance().getImageDrawable(plan.getSharing_default_image()),true, null);
                }
            }
        });

    }

    /**
     * Opens a dialog that explains accuracy. A drill id of 0 gets the plain body text; otherwise
     * the body names the drill's metric, and if that drill is not found the dialog shows only its
     * heading.
     */
    public void info() {
        ScreenshotDialog dialog = new ScreenshotDialog(this);
        dialog.setHeading(getString(R.string.s_accuracy));
        if(drillId == 0 || drillId == 0){
            dialog.setBody(getString(R.string.s_accuracy_is_based_on_your));
        } else{
            Drill drill = CoachDataManager.getInstance().getDrill(planId, drillId);
            if(drill != null){
                String metricName = MetricSummaryProvider.getMetricName(drill.getMetric());
                dialog.setBody(getString(R.string.s_accuracy_is_based_on_your,metricName));
            }
        }
        dialog.show();
    }

    /**
     * Back only closes the screen, unlike done, which also posts an event.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Closes the screen and posts an IdHolder(3) event on the app event bus for listeners
     * elsewhere.
     */
    public void done() {
        finish();
        AppEventBus.getInstance().post(new IdHolder(3));
    }

    @Override
    public void setNextButton(int icon, int name) {
        mNextDrillIv.setImageResource(icon);
        mNextDrillTv.setText(name);
    }

    @Override
    public void openDrillDetail(long planLocalId, long planId, long drillId) {
        // The default transition slides in from the right with no exit animation.
        openDrillDetail(planLocalId, planId, drillId, R.anim.right_into_left, 0);
    }

    @Override
    public void openDrillDetail(long planLocalId, long planId, long drillId, int enter, int exit) {
        Intent intent = new Intent(this, DrillDetailActivity.class);
        intent.putExtra("planHistoryLocalId", planLocalId);
        intent.putExtra("planId", planId);
        intent.putExtra("drillId", drillId);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing DrillDetailActivity in the task and closes
        // the activities above it instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(enter, exit);
    }

    @Override
    public void openPlanComplete() {
        Intent intent = new Intent(this, PlanCompleteActivity.class);
        intent.putExtra("planHistoryLocalId", planHistoryLocalId);
        intent.putExtra("planId", planId);
        intent.putExtra("drillId", drillId);
        intent.putExtra(PlanCompleteActivity.completeTitleExtra, getResources().getString(R.string.s_congratulations));
        Plan plan = CoachDataManager.getInstance().getPlan(planId);
        // An unknown plan leaves the title argument as an empty string.
        intent.putExtra(PlanCompleteActivity.completeDescExtra, getResources().getString(R.string.s_you_have_completed_the_training, plan != null ? plan.getTitle().toUpperCase() : ""));
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
        // This screen finishes after starting the next one, so back does not return to the report.
        finish();
    }

    /**
     * This callback and the ones below have no effect on this screen.
     */
    @Override
    public void hideTestButton() {
    }

    @Override
    public void close() {
    }

    @Override
    public void openTestWithSensor() {
    }

    @Override
    public void showChooseTestTypeDialog() {
    }

    @Override
    public void showTestWithoutSensorToast() {
    }

    @Override
    public void showTestButton() {
    }
}
