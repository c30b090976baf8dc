/*
 * Runs one drill task. It reads the plan-history, drill and plan ids from the intent, builds the
 * presenter through Dagger, asks it to load the drill, and implements the view callbacks the
 * presenter uses to set the title, description, background, next button and swing counts. The
 * input mode stored in AppPreferences decides where swings come from: sensor mode subscribes this
 * screen to SwingProcessor under its simple class name, sound mode starts audio recording once
 * permission is granted, and other modes remove that subscription. The presenter starts and stops
 * with onStart and onStop. Finishing the drill hands the same three ids to DrillCompleteActivity.
 */
package com.ixbetia.eagle.ui.activity.coach;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.activity.profile.SensorBaseActivity;
import com.ixbetia.eagle.ui.widget.TaskDetailTopView;

import javax.inject.Inject;

import unnamed.AppPreferences;
import unnamed.AudioCapture;
import unnamed.CoachDataManager;
import unnamed.TaskDetailView;
import unnamed.ImageLoader;
import unnamed.TaskDetailPresenter;
import unnamed.SensorFlags;
import unnamed.SwingProcessor;
import unnamed.DaggerTaskDetailComponent;
import unnamed.TaskDetailModule;
import unnamed.ToastUtils;
import unnamed.ViewDefaults;

/**
 * Shows one drill task with its swing counter. The injected presenter drives this screen through
 * the TaskDetailView callbacks, and the top view switches between sensor, sound and video input.
 */
public class TaskDetailActivity extends SensorBaseActivity implements TaskDetailView {

    /**
     * Assigned by the Dagger component inside onCreate; it is null before that call.
     */
    @Inject
    public TaskDetailPresenter presenter;

    TextView mTitleTv;
    TextView mDescTv;
    ImageView mSensorIv;
    ImageView mTaskBackground;
    Button mNextBt;

    TaskDetailTopView taskDetailTopView;
    /**
     * Each id defaults to 0 when the intent lacks it. All three go unchanged to
     * presenter.loadDrill and to DrillCompleteActivity.
     */
    private long planHistoryId = 0;
    private long drillId = 0;
    private long planId = 0;
    /**
     * These hold the last values shown through setSwingCounts; onActivityResult caps a returned
     * count at maxSwingCount.
     */
    private int swingCount;
    private int maxSwingCount;
    View mLayoutSensorMode;

    @Override
    public int getSensorMode() {
        return SensorFlags.modePractice;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);
        ButterKnife.bind(this);

        // setupSensorIcon receives the bound mSensorIv, so it runs only after ButterKnife.bind.
        setupSensorIcon(mSensorIv);

        // Injection has to happen before setupTopView and loadDrill, because both use
        // presenter.
        DaggerTaskDetailComponent.builder()
            .taskDetailModule(new TaskDetailModule(this))
            .build()
            .inject(this);

        planHistoryId = getIntent().getLongExtra("planHistoryLocalId", 0);
        drillId = getIntent().getLongExtra("drillId", 0);
        planId = getIntent().getLongExtra("planId", 0);


        // Only stored mode 1 subscribes at startup; with any other stored mode, no subscription is
        // made until the user picks mode 1 in the top view.
        if (AppPreferences.getInstance().getModeType() == 1) {
            SwingProcessor.getInstance().addSubscriber(TaskDetailActivity.class.getSimpleName());
        }


        setupTopView();
        presenter.loadDrill(drillId, planId, planHistoryId);

    }

    @Override
    public void onResume() {
        super.onResume();
        // These static names are set again on every resume. Mode 3 gets the video name, and every
        // other mode gets the sensor name.
        ViewDefaults.defaultViewName = "Smart Coach Task";
        if (AppPreferences.getInstance().getModeType() == 3) {
            ViewDefaults.sensorViewName = "Video detection";
        } else {
            ViewDefaults.sensorViewName = "Sensor";

        }
    }

    private void setupTopView() {
        taskDetailTopView.initViews();

        taskDetailTopView.setSwingModeSelectedListener(
            new TaskDetailTopView.SwingModeSelectedListener() {
                @Override
                public void onSwingModeSelected(int type) {
                    // The presenter is disabled first, and only the sensor choice enables it
                    // again, so sound and video leave it disabled.
                    presenter.setEnabled(false);
                    // 1: sensor, 2: sound, anything else: video
                    switch (type) {
                        case 1:
                            ViewDefaults.sensorViewName = "Sensor";
                            SwingProcessor.getInstance().addSubscriber(TaskDetailActivity.class.getSimpleName());
                            presenter.setEnabled(true);
                            break;
                        case 2:
                            SwingProcessor.getInstance().removeSubscriber(TaskDetailActivity.class.getSimpleName());
                            startAudioRecording();
                            break;
                        default:
                            ViewDefaults.sensorViewName = "Video detection";
                            SwingProcessor.getInstance().removeSubscriber(TaskDetailActivity.class.getSimpleName());
                            break;
                    }
                    // The new type is saved after switching, so onCreate, onResume and
                    // refreshTopViewSelection read it later.
                    AppPreferences.getInstance().setModeType(type);

                }
            });
    }

    @Override
    public void refreshTopViewSelection() {
        // Mode 3 selects the video icon and mode 2 the sound icon; any other mode leaves the top
        // view's selection as it is.
        if (AppPreferences.getInstance().getModeType() == 3) {
            taskDetailTopView.selectMode(R.id.iv_video);
        } else if (AppPreferences.getInstance().getModeType() == 2) {
            taskDetailTopView.selectMode(R.id.iv_sound);
        }
    }

    public void startAudioRecording() {
        // Runtime permission checks exist from API 23 (M); on older versions the install-time
        // grant applies, so recording starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
                // Request code 123 must match the case in onRequestPermissionsResult, which starts
                // recording if the user grants access.
                ActivityCompat.requestPermissions(this,
                    new String[] { Manifest.permission.RECORD_AUDIO }, 123);
            } else {
                AudioCapture.getInstance()
                    .initRecorder()
                    .startRecording();
            }
        } else {
            AudioCapture.getInstance()
                .initRecorder()
                .startRecording();
        }
    }

    public void back() {
        exitWithAnimation();
    }

    /**
     * The system back action and the on-screen back button share the same finish and slide-out
     * animation.
     */
    @Override
    public void onBackPressed() {
        exitWithAnimation();
    }

    /**
     * Forwards the bound next-button click to the presenter.
     */
    public void nextTask() {
        presenter.nextTask();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 123: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    AudioCapture.getInstance()
                        .initRecorder()
                        .startRecording();
                } else {
                    ToastUtils.showAnimatedToast(TaskDetailActivity.this,
                        R.drawable.toast_warning, "record audio denied");
                }
                break;
            }
            default:
                // Request codes other than 123 go to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void setSwingCounts(int count, int maxCount) {
        // The values are kept in fields so a count returned in onActivityResult can be checked
        // against maxCount.
        swingCount = count;
        maxSwingCount = maxCount;
        taskDetailTopView.setSwingCounts(count, maxCount);
    }

    @Override
    public void setSwingCountHidden(boolean hidden) {
        taskDetailTopView.setHiddenSwingCountView(hidden);
    }

    @Override
    public void showSensorIcon() {
        mSensorIv.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSensorIcon() {
        mSensorIv.setVisibility(View.GONE);
    }

    @Override
    public void setTitle(String title) {
        // The drill title is inserted into the s_task string resource rather than shown on its
        // own.
        mTitleTv.setText(getString(R.string.s_task, title));
    }

    @Override
    public void setDescription(String desc) {
        mDescTv.setText(desc);
    }

    @Override
    public void setBackgroundImage(long drillId, String backUrl) {
        // Loads the URL that getImageUrl returns for backUrl, and shows getImageDrawable for the
        // same key as the placeholder until it arrives.
        ImageLoader.with(this)
            .load(CoachDataManager.getInstance().getImageUrl(backUrl))
            .placeholder(CoachDataManager.getInstance().getImageDrawable(backUrl))
            .defaultOptions()
            .into(mTaskBackground);
    }

    @Override
    public void setNextButton(int color, int backgroundResId, int stringResId) {
        mNextBt.setBackgroundResource(backgroundResId);
        mNextBt.setTextColor(color);
        mNextBt.setText(stringResId);
    }

    @Override
    public void openDrillComplete() {
        // The three ids are passed on unchanged, so the completion screen works on the same plan
        // history, drill and plan.
        Intent intent = new Intent(this, DrillCompleteActivity.class);
        intent.putExtra("planHistoryLocalId", planHistoryId);
        intent.putExtra("drillId", drillId);
        intent.putExtra("planId", planId);
        startActivity(intent);

        // The new screen slides in from the bottom while this one fades. finish comes after
        // startActivity, so this task screen leaves the back stack.
        overridePendingTransition(R.anim.slide_in_bottom,
            R.anim.abc_fade_out);
        finish();
    }

    @Override
    public void setTakeBackIconHidden(boolean hidden) {
        taskDetailTopView.setHiddenTakeBackIcon(hidden);
    }

    @Override
    public void triggerSensorMode(boolean shouldStartSensor) {
        taskDetailTopView.onSensorModeClick();
    }

    @Override
    public void triggerTakeBack() {
        taskDetailTopView.onTakeBackClick();
    }

    @Override
    public void onStart() {
        // The presenter starts after the base class's onStart, and it starts again on each return
        // to the foreground.
        super.onStart();
        // The presenter listens for swings again, for example when coming back to this
        // screen.
        presenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping ends the presenter's swing listening and any audio recording, so capture does
        // not continue while the screen is hidden.
        presenter.stop();
        AudioCapture.getInstance()
            .stopRecording();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the subscription added in onCreate or on sensor selection under the same simple
        // class name, whichever mode is stored.
        SwingProcessor.getInstance().removeSubscriber(TaskDetailActivity.class.getSimpleName());
    }

    private void exitWithAnimation() {
        // No enter animation is given for the screen underneath; this one slides out toward the
        // bottom.
        finish();
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 with result code 1 is handled. "start_swing_num" defaults to 0 and
        // is capped: a returned 12 with a maximum of 10 becomes 10, goes to the presenter, and
        // shows as 10 of 10.
        if (requestCode == 1 && resultCode == 1) {
            int swingCount = data.getIntExtra("start_swing_num", 0);
            if (swingCount > maxSwingCount) {
                swingCount = maxSwingCount;
            }
            presenter.setCompletedCount(swingCount);
            setSwingCounts(swingCount, maxSwingCount);
        }
    }
}
