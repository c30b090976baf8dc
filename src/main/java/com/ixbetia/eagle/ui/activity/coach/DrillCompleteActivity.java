/*
 * Handles the screen reached from a drill, reading plan, drill and plan-history ids from the
 * launching intent and handing them to the injected presenter. The next and test buttons and the
 * back paths forward to presenter calls. The DrillCardView methods below are the view side: they
 * change the next button, show or hide the test button, open the test-type dialog, or start
 * DrillDetailActivity, PlanCompleteActivity or a test screen. In onCreate, binding and injection
 * must come before the presenter or any view field is used.
 */
package com.ixbetia.eagle.ui.activity.coach;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.coach.data.Drill;
import com.ixbetia.eagle.coach.data.Plan;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.activity.content.TrainingWithoutSensorActivity;
import com.ixbetia.eagle.ui.widget.ChooseTestTypeDialog;
import com.ixbetia.eagle.ui.widget.ClickZoomView;

import javax.inject.Inject;

import unnamed.CoachDataManager;
import unnamed.DrillCompleteComponent;
import unnamed.DrillCompleteModule;
import unnamed.DrillCardView;
import unnamed.IdHolder;
import unnamed.ActivityNavigator;
import unnamed.MetricSummaryProvider;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.EventBus;
import unnamed.TimeTracker;

public class DrillCompleteActivity extends BaseActivity implements DrillCardView {

    /**
     * These click targets are bound by DrillCompleteActivity$$ViewBinder, and onCreate forwards
     * their taps to the presenter.
     */
    ClickZoomView              mNextClickView;
    ClickZoomView              mTestClickView;
    ImageView                  mNextIv;
    TextView                   mNextTv;
    TextView                   mTvDescComplete;
    /**
     * Set by DrillCompleteComponent in onCreate and null before that call returns.
     */
    @Inject public TimeTracker presenter;
    /**
     * The three ids come from the launching intent and are 0 when an extra is missing. They are
     * passed unchanged to every screen opened from here.
     */
    private long               planHistoryLocalId;
    long                       drillId;
    long                       planId;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drill_complete);
        // Binding must come first, because the listeners and the description text below use the
        // bound fields.
        ButterKnife.bind(this);

        // The module receives this activity. The presenter field exists only after inject returns,
        // so injection has to precede updateTime.
        DrillCompleteComponent.builder().drillCompleteModule(new DrillCompleteModule(this)).build().inject(this);
        planHistoryLocalId = getIntent().getLongExtra("planHistoryLocalId", 0);
        drillId = getIntent().getLongExtra("drillId", 0);
        planId = getIntent().getLongExtra("planId", 0);
        presenter.updateTime(drillId, planId, planHistoryLocalId);
        // The next button calls presenter.reset() and the test button calls presenter.finish().
        // These listeners go through ClickZoomView's own setClickListener, not the view binder.
        mNextClickView.setClickListener(new ClickZoomView.ClickListener() {
            @Override public void onClick() {
                presenter.reset();
            }
        });
        mTestClickView.setClickListener(new ClickZoomView.ClickListener() {
            @Override public void onClick() {
                presenter.finish();
            }
        });
        // If no drill matches these ids, the layout's default description stays. Otherwise the
        // metric's name is formatted into the string resource.
        Drill drill = CoachDataManager.getInstance().getDrill(planId, drillId);
        if (drill != null) {
            mTvDescComplete.setText(getString(R.string.s_now_let_s_measure_your_metric, MetricSummaryProvider.getMetricName(
                    drill.getMetric())));
        }
    }

    /**
     * The system back key also reaches this method through onBackPressed, so both paths go to
     * presenter.begin() instead of closing the screen directly.
     */
    public void back() {
        presenter.begin();
    }

    /**
     * Each call builds a fresh dialog with title-cased labels. Each option starts its screen and
     * then dismisses the dialog.
     */
    @Override public void showChooseTestTypeDialog() {
        final ChooseTestTypeDialog dialog = new ChooseTestTypeDialog(this);
        dialog.setTestWithSensorText(StringUtils.toTitleCase(getString(R.string.s_test_with_sensor)));
        dialog.setTestWithoutSensorText(StringUtils.toTitleCase(getString(R.string.s_test_without_sensor)));
        dialog.setOnTestWithSensorClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Uses the same call and fixed arguments 10 and 2 as openTestWithSensor.
                ActivityNavigator.openTrainingTestCount(DrillCompleteActivity.this, 10,
                        2, planId, drillId, planHistoryLocalId);
                dialog.dismiss();
            }
        });

        dialog.setOnTestWithoutSensorClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent(DrillCompleteActivity.this, TrainingWithoutSensorActivity.class);
                intent.putExtra("planHistoryLocalId", planHistoryLocalId);
                intent.putExtra("drillId", drillId);
                intent.putExtra("planId", planId);
                intent.putExtra("testWithoutSensorId", presenter.getCurrentTime());
                startActivity(intent);
                // The slide-in animation applies to the activity started just above.
                DrillCompleteActivity.this.overridePendingTransition(R.anim.slide_in_bottom, R.anim.abc_fade_out);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override public void openTestWithSensor() {
        ActivityNavigator.openTrainingTestCount(DrillCompleteActivity.this, 10, 2,
                planId, drillId, planHistoryLocalId);
    }

    @Override public void showTestWithoutSensorToast() {
        ToastUtils.showCenterToast(this, "test without sensor");
    }

    /**
     * Both arguments are resource ids: an image for the icon and a string for the label.
     */
    @Override public void setNextButton(int resId, int stringResId) {
        mNextIv.setImageResource(resId);
        mNextTv.setText(stringResId);
    }

    /**
     * Defaults to a slide in from the right and a fade out.
     */
    @Override public void openDrillDetail(long planHistoryLocalId, long planId, long drillId) {

        openDrillDetail(planHistoryLocalId, planId, drillId, R.anim.right_into_left, R.anim.abc_fade_out);
    }

    @Override public void openDrillDetail(long planHistoryLocalId, long planId, long drillId, int animIn, int animOut) {
        Intent intent = new Intent(this, DrillDetailActivity.class);
        intent.putExtra("planHistoryLocalId", planHistoryLocalId);
        intent.putExtra("planId", planId);
        intent.putExtra("drillId", drillId);
        // CLEAR_TOP removes activities stacked above an existing DrillDetailActivity in the task,
        // so a second detail screen does not pile up. This screen then finishes itself.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(animIn, animOut);
        finish();
    }

    @Override public void openPlanComplete() {
        // Posts IdHolder(1) on the default EventBus before leaving, for any subscribers registered
        // there.
        EventBus.getDefault().post(new IdHolder(1));
        Intent intent = new Intent(this, PlanCompleteActivity.class);
        intent.putExtra("planHistoryLocalId", planHistoryLocalId);
        intent.putExtra("planId", planId);
        intent.putExtra("drillId", drillId);
        intent.putExtra(PlanCompleteActivity.completeTitleExtra, getResources().getString(R.string.s_congratulations));
        // A missing plan gives an empty title in the description. Otherwise the plan title is
        // upper-cased into the string resource.
        Plan plan = CoachDataManager.getInstance().getPlan(planId);
        intent.putExtra(PlanCompleteActivity.completeDescExtra,
                getResources().getString(R.string.s_you_have_completed_the_training, plan == null ? "" : plan.getTitle().toUpperCase()));
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
        // Finishing after the start means back from the plan-complete screen does not return here.
        finish();
    }

    /**
     * GONE rather than INVISIBLE, so the hidden test button takes no space in the layout.
     */
    @Override public void hideTestButton() {
        mTestClickView.setVisibility(View.GONE);
    }

    @Override public void showTestButton() {
        mTestClickView.setVisibility(View.VISIBLE);
    }

    @Override public void close() {
        finish();
    }

    /**
     * Sends the back key through back(), so the presenter handles it instead of the default
     * finish.
     */
    @Override public void onBackPressed() {
        back();
    }
}
