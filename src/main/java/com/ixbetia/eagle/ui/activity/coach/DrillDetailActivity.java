/*
 * Shows one drill of a coaching plan (title, description, image and video) and records that the
 * user opened it. onCreate reads the plan, drill and plan-history ids from the intent, loads the
 * Drill, registers as the ActionDispatcher listener and passes the drill to the injected
 * presenter. The DrillDetailView methods below are what the presenter can call on this screen.
 * From here the user can play the video, practise, or start a sensor or non-sensor test. An onDone
 * from the dispatcher asks the presenter to complete the drill. The navigation and video methods
 * read the drill field, so onCreate must set it first.
 */
package com.ixbetia.eagle.ui.activity.coach;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.coach.data.Drill;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.DrillHistory;
import com.ixbetia.eagle.data.dao.PlanHistory;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.activity.content.TrainingWithoutSensorActivity;
import com.ixbetia.eagle.ui.widget.ChooseTestTypeDialog;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.videoplayer.VideoPlayerActivity;
import com.ixbetia.videoplayer.entity.VideoItem;

import javax.inject.Inject;

import unnamed.ActionDispatcher;
import unnamed.ActivityNavigator;
import unnamed.CoachDataManager;
import unnamed.DrillDetailComponent;
import unnamed.DrillDetailModule;
import unnamed.DrillDetailPresenter;
import unnamed.DrillDetailView;
import unnamed.FileUtils;
import unnamed.ImageLoader;
import unnamed.Logger2;
import unnamed.Md5Util;
import unnamed.ShareTemplateHelper;
import unnamed.StringUtils;

public class DrillDetailActivity extends BaseActivity implements DrillDetailView, ActionDispatcher.DoneListener {
    ImageView        mVideoImage;
    TextView         mTitleTv;
    TextView         mDescTv;
    ImageView        mStartVideoIv;
    ImageView        mTestIv;
    /**
     * Set by DrillDetailComponent in onCreate.
     */
    @Inject public DrillDetailPresenter presenter;
    /**
     * Looked up once in onCreate from the intent's plan and drill ids. Later navigation takes ids
     * from this object rather than from the intent.
     */
    private Drill    drill;
    private long     planHistoryLocalId;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drill_detail);
        ButterKnife.bind(this);
        // Runs after binding because it resizes the bound image views.
        adjustVideoLayout();

        DrillDetailComponent.builder().drillDetailModule(new DrillDetailModule(this)).build().inject(this);
        presenter.pause();

        // A missing extra is read as 0.
        planHistoryLocalId = getIntent().getLongExtra("planHistoryLocalId", 0);
        long drillId = getIntent().getLongExtra("drillId", 0);
        long planId = getIntent().getLongExtra("planId", 0);
        drill = CoachDataManager.getInstance().getDrill(planId, drillId);
        // Registers this screen to receive onDone. onDestroy clears the listener again.
        ActionDispatcher.getInstance().setListener(this);
        presenter.showDrill(drill, planHistoryLocalId);
        // Must run after drill is loaded, since it reads drill.getId().
        saveDrillHistory();
    }

    /**
     * Skips saving only when a row for this drill under this plan history already has the
     * completed status, so reopening a finished drill does not mark it in progress. For example,
     * if drill 7 is stored as completed, opening it returns here; opening drill 8 saves a new
     * in-progress row.
     */
    private void saveDrillHistory() {
        // check if this drill exist in local
        for (DrillHistory drillHistory : DBManager.getInstance().listDrillHistories(planHistoryLocalId)) {
            // longValue() compares the boxed id by value, not by reference.
            if (drillHistory.getDrill_id().longValue() == drill.getId() &&
                    drillHistory.getDrill_status() == CoachDataManager.drillCompleted) {
                return;
            }
        }

        DrillHistory drillHistory = new DrillHistory();
        drillHistory.setDrill_id(drill.getId());
        drillHistory.setPlanhistory_local_id(planHistoryLocalId);
        drillHistory.setDrill_status(CoachDataManager.drillInProgress);
        // The row gets the current time in milliseconds, the main user's id and the current
        // template's sport type.
        drillHistory.setUpdated_at(System.currentTimeMillis());
        drillHistory.setUser_id(UserManager.getInstance().getMainUserId());
        drillHistory.setSport_type(ShareTemplateHelper.getTemplateType());
        DBManager.getInstance().saveDrillHistory(drillHistory);
        CoachDataManager.getInstance().getDrillProgressStatus(planHistoryLocalId);

        // After the drill row is saved, the plan history it belongs to is reloaded and saved with
        // sync.
        PlanHistory planHistory = DBManager.getInstance().findPlanHistoryByLocalId(planHistoryLocalId);
        DBManager.getInstance().savePlanHistoryAndSync(planHistory);
    }

    // make the image view height equal to the screen width
    private void adjustVideoLayout() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float width = metrics.widthPixels;
        ViewGroup.LayoutParams layoutParams = mVideoImage.getLayoutParams();
        layoutParams.height = (int) width;
        // center the video play button vertically on the image
        RelativeLayout.LayoutParams videoIamgeLayoutParams = (RelativeLayout.LayoutParams) mStartVideoIv.getLayoutParams();
        // For example, with widthPixels 1080 and a 101-pixel play button, getHeight()/2 is integer
        // division and gives 50. The top margin is then 540 minus 50, or 490.
        videoIamgeLayoutParams.topMargin = (int) (width / 2 - mStartVideoIv.getHeight() / 2);
        mStartVideoIv.setLayoutParams(videoIamgeLayoutParams);
    }

    public void showTestPop() {
        presenter.startTest();
    }

    public void back() {
        finish();
    }

    /**
     * Opens TaskDetailActivity without finishing, so back returns here. The plan id comes from the
     * drill, not the intent.
     */
    public void practice() {
        Intent intent = new Intent(this, TaskDetailActivity.class);
        intent.putExtra("planHistoryLocalId", planHistoryLocalId);
        intent.putExtra("drillId", drill.getId());
        intent.putExtra("planId", drill.getPlanId());
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.abc_fade_out);
    }

    /**
     * The VideoItem is keyed by the MD5 of the video URL, and its subtitle path is derived from
     * the same URL.
     */
    @Override public void startVideo() {
        VideoItem item = new VideoItem();
        item.setVideo_url(drill.getVideo());
        Logger2.debug("TrainingAndRecommendAdapter", "drill video path" + drill.getVideo());
        item.setUnique_hashString(Md5Util.toMd5(drill.getVideo()));
        item.setVideoSubtitlePath(FileUtils.getSubtitlePath(drill.getVideo()));
        Intent intent = new Intent(this, VideoPlayerActivity.class);
        intent.putExtra(VideoPlayerActivity.VIDEO_ITEM_KEY, item);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.alpha_out);
    }

    /**
     * Opens DrillCompleteActivity with the three extras that its onCreate reads. This screen stays
     * underneath, where DrillCompleteActivity's CLEAR_TOP navigation can reach it.
     */
    @Override public void startActivity() {
        Intent intent = new Intent(this, DrillCompleteActivity.class);
        intent.putExtra("planHistoryLocalId", planHistoryLocalId);
        intent.putExtra("drillId", drill.getId());
        intent.putExtra("planId", drill.getPlanId());
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.abc_fade_out);
    }

    @Override public void close() {
        finish();
    }

    /**
     * Mirrors DrillCompleteActivity's dialog, but takes ids from drill and sends the id of the
     * drill's test without sensor as testWithoutSensorId.
     */
    @Override public void showChooseTestTypeDialog() {
        final ChooseTestTypeDialog dialog = new ChooseTestTypeDialog(this);
        dialog.setTestWithSensorText(StringUtils.toTitleCase(getString(R.string.s_test_with_sensor)));
        dialog.setTestWithoutSensorText(StringUtils.toTitleCase(getString(R.string.s_test_without_sensor)));
        dialog.setOnTestWithSensorClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                ActivityNavigator.openTrainingTestCount(DrillDetailActivity.this, 10, 2,
                        drill.getPlanId(), drill.getId(), planHistoryLocalId);
                dialog.dismiss();
            }
        });

        dialog.setOnTestWithoutSensorClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent(DrillDetailActivity.this, TrainingWithoutSensorActivity.class);
                intent.putExtra("planHistoryLocalId", planHistoryLocalId);
                intent.putExtra("drillId", drill.getId());
                intent.putExtra("planId", drill.getPlanId());
                intent.putExtra("testWithoutSensorId", drill.getTraining_test_without_sensor().getId());
                startActivity(intent);
                DrillDetailActivity.this.overridePendingTransition(R.anim.slide_in_bottom, R.anim.abc_fade_out);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override public void openTestWithSensor() {
        ActivityNavigator.openTrainingTestCount(DrillDetailActivity.this, 10, 2,
                drill.getPlanId(), drill.getId(), planHistoryLocalId);
    }

    /**
     * Builds the same intent as the dialog's non-sensor option, with no dialog to dismiss.
     */
    @Override public void openTestWithoutSensor() {
        Intent intent = new Intent(this, TrainingWithoutSensorActivity.class);
        intent.putExtra("planHistoryLocalId", planHistoryLocalId);
        intent.putExtra("drillId", drill.getId());
        intent.putExtra("planId", drill.getPlanId());
        intent.putExtra("testWithoutSensorId", drill.getTraining_test_without_sensor().getId());
        startActivity(intent);
        DrillDetailActivity.this.overridePendingTransition(R.anim.slide_in_bottom, R.anim.abc_fade_out);
    }

    @Override public void showTestButton() {
        mTestIv.setVisibility(View.VISIBLE);
    }

    @Override public void hideTestButton() {
        mTestIv.setVisibility(View.GONE);
    }

    @Override public void showDrillInfo(String title, String description, long dbId, String fileName) {
        mTitleTv.setText(title);
        mDescTv.setText(description);
        // The same local drawable serves as placeholder while loading and as fallback on error,
        // and the loaded image then cross-fades in.
        ImageLoader.with(this).load(CoachDataManager.getInstance().getImageUrl(fileName))
                .placeholder(CoachDataManager.getInstance().getImageDrawable(fileName))
                .error(CoachDataManager.getInstance().getImageDrawable(fileName))
                .crossFade().into(mVideoImage);
    }

    /**
     * Stops the presenter and clears the ActionDispatcher listener, undoing the setListener call
     * from onCreate.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        presenter.stop();
        ActionDispatcher.getInstance().clearListener();
    }

    @Override public void onBackPressed() {
        finish();
    }

    @Override public void onResume() {
        super.onResume();
    }

    @Override public void onPause() {
        super.onPause();
    }

    /**
     * ActionDispatcher calls this while the screen is registered, and the drill's completion is
     * handed to the presenter.
     */
    @Override public void onDone() {
        presenter.completeDrill();
    }
}
