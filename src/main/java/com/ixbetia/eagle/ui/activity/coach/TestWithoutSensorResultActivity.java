/*
 * Lets the user enter how many of a non-sensor test's swings were hits, then passes the count to a
 * presenter. onCreate reads the plan, drill and test ids from the Intent, loads the test to get
 * its swing total, and shows a question that names the field from an extra. The add and subtract
 * buttons step hitCount within 0 to totalSwings and redraw the progress view. enterReport asks the
 * presenter to save, and the openTestReport callback starts TestWithoutSensorReportActivity with
 * the ids and the hit count.
 */
package com.ixbetia.eagle.ui.activity.coach;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.coach.data.TestWithoutSensor;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.widget.SwingEvalCountsView;

import unnamed.CoachDataManager;
import unnamed.NonSensorTestPresenter;
import unnamed.NonSensorTestView;
import unnamed.TestWithoutSensorResultPresenter;

public class TestWithoutSensorResultActivity extends BaseActivity implements NonSensorTestView {

    ImageView mIvBack;
    TextView mTvTitle;

    View mTopLine;
    ImageView mAddIv;
    ImageView mSubIv;
    SwingEvalCountsView mSwingView;
    TextView mTv_test_result_question;

    private TestWithoutSensorResultPresenter presenter;

    private int totalSwings = 0;
    private int hitCount = 0;
    private long planHistoryLocalId;
    private long drillId;
    private long planId;

    private TestWithoutSensor testWithoutSensor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_without_sensor_result);
        ButterKnife.bind(this);

        long testId = getIntent().getLongExtra("testWithoutSensorId", 0L);
        planHistoryLocalId = getIntent().getLongExtra("planHistoryLocalId", 0L);
        drillId = getIntent().getLongExtra("drillId",0L);
        planId = getIntent().getLongExtra("planId",0L);
        String position = getIntent().getStringExtra("test_with_out_sensor_field");
        // A missing or empty field extra becomes an empty string in the question.
        mTv_test_result_question.setText(getString(R.string.s_how_many_line_drives_to_field,TextUtils.isEmpty(position) ? "" : position));
        testWithoutSensor = CoachDataManager.getInstance().getNonSensorTest(testId);
        // If the test is not found, totalSwings stays 0, so addHit can never raise the count.
        if(testWithoutSensor != null){
            hitCount = 0;
            totalSwings = testWithoutSensor.getSwings();
        }

        setupViews();

        // The presenter is created after setupViews, so the views are ready before loadTest runs.
        presenter = new NonSensorTestPresenter(this);
        presenter.loadTest(testId);
    }

    private void setupViews() {
        mTopLine.setVisibility(View.VISIBLE);

        mIvBack.setImageResource(R.drawable.common_topnav_back);
        mTvTitle.setText(R.string.s_enter_test_result);

        mSwingView.setSwingTextColor(-1);
        mSwingView.setIsShowTheTotal(false);
        mSwingView.setProgress(hitCount, totalSwings);
    }

    public void addHit() {
        // Example: with 10 swings, taps stop raising the count once it reaches 10.
        if (hitCount >= totalSwings) {
            return;
        }

        hitCount++;
        mSwingView.setProgress(hitCount, totalSwings);
    }

    public void subHit() {
        // The count never goes below 0.
        if (hitCount <= 0) {
            return;
        }

        hitCount--;
        mSwingView.setProgress(hitCount, totalSwings);
    }

    public void back() {
        finish();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    public void enterReport() {
        // Only hands the values to the presenter; the report screen opens from openTestReport, not
        // from here.
        presenter.saveResult(hitCount,totalSwings);
    }

    @Override
    public void openTestReport() {
        Intent intent = new Intent(this, TestWithoutSensorReportActivity.class);
        intent.putExtra("planHistoryLocalId",planHistoryLocalId);
        intent.putExtra("drillId",drillId);
        intent.putExtra("planId",planId);
        // Reads the test's id directly, so the test must have loaded for this to run.
        intent.putExtra("testWithoutSensorId",testWithoutSensor.getId());
        intent.putExtra("hitTimes",hitCount);
        startActivity(intent);
        overridePendingTransition(R.anim.right_into_left, R.anim.right_out_left);
        // Finishing removes the entry screen, so back from the report does not return here.
        finish();
    }
}
