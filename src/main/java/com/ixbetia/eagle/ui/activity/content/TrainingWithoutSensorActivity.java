/*
 * Shows one test done without a sensor: its title, subtitle, description, four score statistics
 * and a cover image with a target marker, and leads on to a result screen. onCreate binds the
 * views, makes the background area square, reads four ids from the intent and creates the
 * presenter. Each onResume asks the presenter to load the test. Its loadData callback then asks,
 * on the UI thread, for the test to be shown, and showTestWithoutSensor fills the views from the
 * variant matching the user's handedness. The marker is placed once the cover image has loaded,
 * using the first cover decoration's fractional position.
 */
package com.ixbetia.eagle.ui.activity.content;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.coach.data.CoverDecorations;
import com.ixbetia.eagle.coach.data.Handed;
import com.ixbetia.eagle.coach.data.TestWithoutSensor;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.activity.coach.TestWithoutSensorResultActivity;
import com.ixbetia.eagle.ui.widget.ScaleImageView;
import com.ixbetia.eagle.ui.widget.WithoutSensorNumView;
import com.ixbetia.eagle.util.UserManager;

import java.util.List;

import unnamed.ImageLoadListener;
import unnamed.ImageTarget;
import unnamed.CoachDataManager;
import unnamed.TrainingWithoutSensorPresenter;
import unnamed.TestReportPresenter;
import unnamed.TestReportView;
import unnamed.ImageLoader;
import unnamed.LoadedDrawable;

public class TrainingWithoutSensorActivity extends BaseActivity implements TestReportView {

    /**
     * Read from the testWithoutSensorId extra, and 0 when it is absent. It is used both for
     * loading and for the result screen.
     */
    long testId;
    private long planHistoryLocalId;
    private long drillId;
    private long planId;

    // 存储test_with_out_sensor_field 将要传到下一个页面
    private String coverField = "";

    WithoutSensorNumView mHighScore;

    WithoutSensorNumView mPreScore;

    WithoutSensorNumView mNumOfTest;

    WithoutSensorNumView mLiftTimeAvg;

    ImageView mIvTarget;

    ScaleImageView mBackgroundIv;

    RelativeLayout mBackgroundLayout;

    TextView mTypeTv;

    // title
    TextView mTestTitleTv;

    // subtitle
    TextView mTestSubTitleTv;

    // description
    TextView mTestDescTv;

    private TrainingWithoutSensorPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_without_sensor);
        // Binding must run after setContentView and before initViews, which uses the bound fields.
        ButterKnife.bind(this);

        initViews();

        testId = getIntent().getLongExtra("testWithoutSensorId", 0);
        planHistoryLocalId = getIntent().getLongExtra("planHistoryLocalId", 0);
        drillId = getIntent().getLongExtra("drillId", 0);
        planId = getIntent().getLongExtra("planId", 0);

        presenter = new TestReportPresenter(this);
        presenter.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the test is loaded again whenever the screen returns to the
        // foreground.
        presenter.loadTest(testId);
    }

    private void initViews() {
        // The test count is a plain number, so its percent part is hidden.
        mNumOfTest.setPercentVisible(View.GONE);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // widthPixels is the display width in pixels.
        float mWidth = metrics.widthPixels;

        // background area is square: its height equals the screen width
        ViewGroup.LayoutParams params = mBackgroundLayout.getLayoutParams();
        params.height = (int)mWidth;

        mHighScore.setTitle(getResources().getString(R.string.s_the_highest_score));
        mPreScore.setTitle(getResources().getString(R.string.s_the_previous_score));
        mNumOfTest.setTitle(getResources().getString(R.string.s_the_number_of_test));
        mLiftTimeAvg.setTitle(getResources().getString(R.string.s_lifetime_average));
    }

    public void back() {
        finish();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * scaleX and scaleY are fractions of the background view's size. The margins put the marker's
     * center at that point. For example, in a 1080 px wide view with scaleX 0.5 and a 60 px wide
     * marker, leftMargin = 1080*0.5 - 30 + 0.5 = 510.5, which truncates to 510.
     */
    public void updateTargetPosition(float scaleX, float scaleY) {
        mBackgroundIv.getScaleNum();

        int measuredWidth = mBackgroundIv.getWidth();
        int measuredHeight = mBackgroundIv.getHeight();

        float targetMeasuredWidth = mIvTarget.getWidth();
        float targetMeasuredHeight = mIvTarget.getHeight();

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mIvTarget.getLayoutParams();

        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative values.
        params.leftMargin = (int)(measuredWidth * scaleX - (targetMeasuredWidth / 2) + 0.5);
        params.topMargin = (int)(measuredHeight * scaleY - (targetMeasuredHeight / 2) + 0.5);
        mIvTarget.setLayoutParams(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.stop();
    }

    @Override
    public void loadData() {

        // 加载成功 updateUI

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The callback may arrive after the user has left, so showing is skipped while the
                // activity is finishing.
                if (isFinishing()) {
                    return;
                }
                presenter.showTest(testId);
            }
        });
    }

    @Override
    public void showTestWithoutSensor(TestWithoutSensor testWithoutSensor) {

        // A handedness value of 1 selects the left-handed variant; any other value selects the
        // right-handed one.
        if (UserManager.getInstance().getSubUser().getHanded() == 1) {
            bindTestData(testWithoutSensor.getId(), testWithoutSensor.getLeft_handed());
        } else {
            bindTestData(testWithoutSensor.getId(), testWithoutSensor.getRight_handed());
        }
    }

    @Override
    public void exit() {
        // The presenter's exit goes through onBackPressed, which calls back() and finishes the
        // activity.
        onBackPressed();
    }

    /**
     * Returns without touching the views when the variant is null or no statistics exist for the
     * id, so earlier text stays. The long id is cast to int for the statistics lookup.
     */
    private void bindTestData(final long testId, final Handed handed) {
        if (handed == null) {
            return;
        }

        CoachDataManager.TestStatistics statistics = CoachDataManager.getInstance().getTestStatistics(((int) testId));
        if(statistics == null){
            return;
        }
        mTestTitleTv.setText(handed.getTitle());
        mTestSubTitleTv.setText(handed.getSubtitle());
        mTestDescTv.setText(handed.getDescription());

        if(handed.getCover_decorations() != null && handed.getCover_decorations().size() >0){
            // Only the first decoration's field is kept. Otherwise coverField stays an empty
            // string and is passed on that way.
            coverField = handed.getCover_decorations().get(0).field;
        }

        // The statistics are fractions shown as whole percentages. For example, 0.874 * 100 =
        // 87.4, which rounds to 87.
        int maxScore = Math.round(statistics.highestScore * 100.0F);
        mHighScore.setNumValue(String.valueOf(maxScore));

        int recentScore = Math.round(statistics.latestScore * 100.0F);
        mPreScore.setNumValue(String.valueOf(recentScore));

        // The test count is shown as-is, with no scaling.
        mNumOfTest.setNumValue(String.valueOf(statistics.testTimes));

        int averageScore = Math.round(statistics.averageRatio * 100.0F);
        mLiftTimeAvg.setNumValue(String.valueOf(averageScore));


        String coverUrl = handed.getCover();
        Uri tempUrl = CoachDataManager.getInstance().getImageUri(coverUrl);
        ImageLoader.with(this).load(tempUrl).listener(new ImageLoadListener<Uri, LoadedDrawable>() {
            @Override
            public boolean onResourceReady(LoadedDrawable drawable, Uri uri, ImageTarget<LoadedDrawable> target, boolean fromMemoryCache, boolean isFirstResource) {
                List<CoverDecorations> coverDecorations = handed.getCover_decorations();
                if (coverDecorations == null || coverDecorations.size() == 0) {
                    return false;
                }
                CoverDecorations.Position position = coverDecorations.get(0).position;

                updateTargetPosition(position.x_scale, position.y_scale);
                return false;
            }

            @Override
            public boolean onException(Exception e, Uri uri, ImageTarget<LoadedDrawable> target, boolean isFirstResource) {
                return false;
            }
        }).placeholder(R.color.common_bg).placeholder(R.color.common_bg).skipAnimation().into(mBackgroundIv);
    }

    /**
     * Passes on the ids received in onCreate together with coverField, then plays a right-to-left
     * slide transition.
     */
    public void enterTestResult() {
        Intent intent = new Intent(this, TestWithoutSensorResultActivity.class);
        intent.putExtra("planHistoryLocalId", planHistoryLocalId);
        intent.putExtra("drillId", drillId);
        intent.putExtra("planId", planId);
        intent.putExtra("testWithoutSensorId", testId);
        intent.putExtra("test_with_out_sensor_field", coverField);
        startActivity(intent);
        overridePendingTransition(R.anim.right_into_left, R.anim.right_out_left);
    }
}
