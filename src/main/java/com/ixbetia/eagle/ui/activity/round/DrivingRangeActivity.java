/*
 * Runs a driving-range screen with a live camera preview showing player-framing hints, a slide-up
 * panel of the last swing's metrics while the sensor is connected, and the game's swing count.
 * onCreate binds views, creates a DrivingRangePresenter, reads game_id and sizes the preview. It
 * then requests the game, last swing and highlight videos, wires the listeners and creates the
 * Handler. The presenter answers through the SwingMediaView callbacks, which fill the views or
 * leave the screen. The Handler goes to VideoCaptureController in onResume and also receives
 * open/close messages from the panel listener.
 */
package com.ixbetia.eagle.ui.activity.round;

import com.ixbetia.ble.ConnState;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixbetia.BthManager;
import com.ixbetia.ble.ui.activity.OfflineDataActivity;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Game;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.SwingVideo;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.activity.profile.SensorBaseActivity;
import com.ixbetia.eagle.ui.view_model.round.MediaDataItem;
import com.ixbetia.eagle.ui.widget.CircleScoreView;
import com.ixbetia.eagle.ui.widget.RoundActionBar;
import com.ixbetia.eagle.ui.widget.TakeVideoFrameGuideView;
import com.ixbetia.eagle.ui.widget.VideoCaptureView;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.eagle.video_recorder.CameraMode;
import com.ixbetia.eagle.video_recorder.CameraOrientation;
import com.ixbetia.platform.cv.ImpactDetectionFeedback;
import com.ixbetia.platform.cv.Rect;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.next.slidebottompanel.SlideBottomPanel;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import unnamed.AnalyticsTracker;
import unnamed.ActivityNavigator;
import unnamed.AppConstants;
import unnamed.AppPreferences;
import unnamed.CameraManager;
import unnamed.ClubViewBinder;
import unnamed.CommonDialog;
import unnamed.DeviceSyncLauncher;
import unnamed.DimenUtils;
import unnamed.DrivingRangePresenter;
import unnamed.FileUtils;
import unnamed.GoalColorUtil;
import unnamed.Logger2;
import unnamed.NumberFormatUtils;
import unnamed.RoundDataUtil;
import unnamed.SensorFlags;
import unnamed.SpeedUnits;
import unnamed.SwingMediaContract;
import unnamed.ToastUtils;
import unnamed.VideoCaptureController;
import unnamed.CameraController;

public class DrivingRangeActivity extends SensorBaseActivity implements SwingMediaContract.SwingMediaView {
    /**
     * View fields are package-visible and filled by ButterKnife.bind in onCreate, so none of them
     * can be used before that call.
     */
    VideoCaptureView mCaptureView;
    RoundActionBar mActionBar;

    SlideBottomPanel mSlidePanel;

    ImageView mIvPullUp;

    /**
     * Covers the video area while the panel is open. Its height is set from the swing-info
     * position in handler code 3.
     */
    View mStopVideoBackground;
    TextView mTvClubSpeed;//球杆鞭打的速度
    TextView mTvSpeedUnit;
    TextView mTvHandSpeedUnit;
    TextView mTvSwingCnt;
    TextView mTvBackSwing;
    TextView mTvHandSpeed;
    TextView mTvTempo;//节奏
    TextView mTvScore;//分数

    LinearLayout mLayoutSwingInfo;

    TakeVideoFrameGuideView mFrameGuideView;
    TextView mTvGuideText;
    CircleScoreView mReviewSwingView;
    CircleScoreView mEndDrivingRange;
    View mLayoutIncludeRange;

    TextView mTvClubPlane;
    TextView mTvHandPlane;

    /**
     * Created last in onCreate. onResume and the panel callbacks use it only after onCreate
     * returns, so it is non-null by then.
     */
    private Handler mMessageHandler;
    private SwingMediaContract.SwingMediaPresenter mPresenter;
    private CommonDialog mDialog;

    private String TAG = getClass().getSimpleName();
    private long mGameId = 0;
    private int mSwingsCount = 0;//当前挥杆次数
    /**
     * True until the first onResume, which uses it to force one camera setup with the back lens.
     */
    private boolean mCurrentPage = true;
    private boolean isPanelOpen = false;
    /**
     * showMediaList replaces this reference, and onViewClick passes a new ArrayList of its items.
     */
    private List<MediaDataItem> mMediaItems = new ArrayList<>();
    /**
     * Orientation the capture view was last set up for. NONE makes the first comparison in
     * onResume count as a change.
     */
    private CameraOrientation mCurrentOrientation = CameraOrientation.NONE;
    /**
     * Number of consecutive all-zero frame-area results. Any non-empty result resets it to 0.
     */
    private int mNoPlayerFrameCount;
    /**
     * Last seen connection state, so updateSensorPanel opens the panel only on a change to
     * connected.
     */
    private boolean mIsSensorConnected = false;

    @Override
    public int getSensorMode() {
        return SensorFlags.modeRound;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driving_range);
        ButterKnife.bind(this);
        mPresenter = new DrivingRangePresenter(this);
        // Defaults to 0 when the intent has no game_id. Every presenter call and the venue report
        // use this id.
        mGameId = getIntent().getLongExtra("game_id", 0);
        // The panel stays disabled until updateSensorPanel sees a ready sensor.
        mSlidePanel.setPanelEnabled(false);
        AppPreferences.getInstance().setSaveVideoLength(5);
        // Cleared so a hole chosen on an earlier screen is not carried over. onOptionClick sets it
        // again.
        RoundDataUtil.currentHole = null;
        AppPreferences.getInstance().setStakeVideoCameraOrientation(CameraOrientation.toInt(CameraOrientation.BACK));
        // Needs the bound views, so it must come after ButterKnife.bind. It also sets the stored
        // orientation that onResume reads.
        setupLayout();
        loadSwingData();
        setupListeners();
        createHandler();
    }

    /**
     * Three independent requests keyed by mGameId. Their results come back through the view
     * callbacks below.
     */
    private void loadSwingData() {
        mPresenter.loadGame(mGameId);
        mPresenter.loadLastSwing(mGameId);
        mPresenter.loadHighlightVideos(mGameId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the panel in case the sensor connected or dropped while the screen was paused.
        updateSensorPanel();
        ClubViewBinder.bindClubView(this, mActionBar);
        mTvSpeedUnit.setText(SpeedUnits.getUnitLabel());
        mTvHandSpeedUnit.setText(SpeedUnits.getUnitLabel());
        CameraManager.getInstance().setMode(CameraMode.AUTO);
        // Guide shape depends on whether the sub user's handed value equals
        // AppConstants.Thresholds.rankD.
        mFrameGuideView.showFrameGuide(UserManager.getInstance().getSubUser().getHanded() == AppConstants.Thresholds.rankD);
        mFrameGuideView.setVisibility(AppPreferences.getInstance().isStakeVideoFrameGuide() ? View.VISIBLE : View.GONE);
        CameraController.frameRate = 5;

        CameraOrientation cameraOrientation;
        // Any stored value other than BACK is treated as FRONT.
        if (AppPreferences.getInstance().getStakeVideoCameraOrientation() == CameraOrientation.toInt(CameraOrientation.BACK)) {
            cameraOrientation = CameraOrientation.BACK;
        } else {
            cameraOrientation = CameraOrientation.FRONT;
        }

        // Rebuilds capture on the first resume or when the stored orientation changed since the
        // last setup. The first setup always uses BACK but records the stored value in
        // mCurrentOrientation.
        if (mCurrentPage || mCurrentOrientation != cameraOrientation) {
            // Releases the old capture before it is set up again into CameraManager's video file.
            mCaptureView.release();
            mCaptureView.setCameraOrientation(mCurrentPage ? CameraOrientation.BACK : cameraOrientation);
            mCurrentPage = false;
            mCaptureView.initCapture(CameraManager.getInstance().getVideoFile().getAbsolutePath(), true);
            mCurrentOrientation = cameraOrientation;
        }
        // Runs on every resume, even when capture was not rebuilt. It passes mMessageHandler as
        // the message target and a 1280 by 720 size.
        VideoCaptureController.getInstance().start(mCaptureView, mMessageHandler, 1280, 720);
    }

    /**
     * Syncs the panel and pull-up arrow with whether BthManager reports a ready connection.
     */
    private void updateSensorPanel() {
        boolean isConnectedReady = BthManager.getInstance().isConnectedReady();
        if (isConnectedReady) {
            // Acts only on the change into connected, so repeat calls while connected don't reopen
            // a panel the user closed.
            if (isConnectedReady != mIsSensorConnected) {
                mIsSensorConnected = true;
                mSlidePanel.setPanelEnabled(true);
                mIvPullUp.setVisibility(View.VISIBLE);
                mSlidePanel.openPanel();
            }

        } else {
            // Every call while disconnected disables the panel, hides the arrow and closes the
            // panel if it is open.
            mIsSensorConnected = false;
            mSlidePanel.setPanelEnabled(false);
            mIvPullUp.setVisibility(View.INVISIBLE);
            if (mSlidePanel.isPanelOpen()) {
                mSlidePanel.closePanel();
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        if (mPresenter != null) {
            mPresenter.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPresenter != null) {
            mPresenter.stop();
        }
    }

    private void setupLayout() {
        // The sensor mode set here is reset to 0 in onDestroy.
        RoundDataUtil.setSensorMode(2);
        setSensorView(mActionBar.getSensorView());
        RoundDataUtil.setUserId(UserManager.getInstance().getSubUser().getS_id());

        // The preview is made full screen width by full screen height, then shifted up so that
        // about width + 20dp of it stays visible from the top.
        int width = DimenUtils.getScreenWidth(this);
        FrameLayout.LayoutParams viewGroupParams = (FrameLayout.LayoutParams) mCaptureView.getLayoutParams();
        viewGroupParams.width = width;
        Point point = DimenUtils.getInstance().getScreenSize(this);
        viewGroupParams.height = point.y;
        int actualScreenH = point.y;
        // This is the height-to-width ratio; when it is above 2, the usable height is capped at
        // width × 1.7777778. For example, 1080 × 2340 gives 2.17, so actualScreenH is 1920, and
        // the extra 420 px is added both to the top margin and to the included range layout's
        // height. A 1080 × 1920 screen gives 1.78 and nothing changes.
        float prop = point.y * 1.0f / width * 1.0f;
        if (prop > 2) {
            actualScreenH = (int) (width * 1.7777778);
        }

        int marginOffset = DimenUtils.dpToPx(this, 20);
        viewGroupParams.topMargin = -(viewGroupParams.height - viewGroupParams.width) + marginOffset;
        if (actualScreenH != point.y) {
            viewGroupParams.topMargin += point.y - actualScreenH;
            LinearLayout.LayoutParams rLayoutParams = (LinearLayout.LayoutParams) mLayoutIncludeRange.getLayoutParams();
            rLayoutParams.height += point.y - actualScreenH;
            mLayoutIncludeRange.setLayoutParams(rLayoutParams);
        }
        mCaptureView.setLayoutParams(viewGroupParams);

        // After 800 ms, on the main thread, opens the panel if the sensor is ready by then. Errors
        // are only printed.
        Observable
                .timer(800, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureDrop()
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (BthManager.getInstance().isConnectedReady()) {
                            mSlidePanel.openPanel();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
        FrameLayout.LayoutParams viewParams1 = (FrameLayout.LayoutParams) mFrameGuideView.getLayoutParams();
        viewParams1.width = width;
        // The frame guide is screen-wide and 50dp shorter than it is wide.
        viewParams1.height = viewParams1.width - DimenUtils.dpToPx(this, 50);
        mFrameGuideView.setLayoutParams(viewParams1);

        // Stores BACK again, as onCreate does, before onResume reads the orientation.
        AppPreferences.getInstance().setStakeVideoCameraOrientation(CameraOrientation.toInt(CameraOrientation.BACK));
    }

    private void setupListeners() {
        mSlidePanel.setOnPanelActionListener(new SlideBottomPanel.OnPanelActionListener() {
            @Override
            public void onPanelOpened() {
                // Posts handler code 3 after 300 ms to cover the video, and turns off the
                // presenter's auto start while the panel is open.
                isPanelOpen = true;
                Message message = Message.obtain(mMessageHandler, 3);
                mMessageHandler.sendMessageDelayed(message, 300);
                mPresenter.setAutoStart(false);
            }

            @Override
            public void onPanelClosed() {
                // Posts code 4 after 300 ms to undo the cover, and turns auto start back on.
                isPanelOpen = false;
                Message message = Message.obtain(mMessageHandler, 4);
                mMessageHandler.sendMessageDelayed(message, 300);
                mPresenter.setAutoStart(true);
            }
        });

        mActionBar.setOnActionClickListener(new RoundActionBar.OnActionClickListener() {
            @Override
            public void onEndClick() {
                // Ending from the action bar discards the game: confirming calls finishGame. The
                // end view's dialog instead uploads the swing count.
                mDialog = new CommonDialog(DrivingRangeActivity.this);
                mDialog.setMixedButtonStyle();
                mDialog.setTitle(R.string.str_offline_discard_attention_title);
                mDialog.setContentTextRes(R.string.s_exit_game_discard);
                mDialog.setTopButtonTextRes(R.string.s_exit_game);
                mDialog.setBottomButtonTextRes(R.string.s_cancel);

                mDialog.setTopButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDialog.dismiss();
                        mPresenter.finishGame(mGameId);
                    }
                });
                mDialog.setBottomButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDialog.dismiss();
                    }
                });

                mDialog.show();
            }

            @Override
            public void onSettingsClick() {
                ActivityNavigator.openBatList(DrivingRangeActivity.this);
            }

            @Override
            public void onOptionClick(View view) {
                // A null view or tag leaves the hole unchanged. Otherwise the tag is stored plus
                // one, so tag 0 sets hole 1.
                if (view != null && view.getTag() != null)
                    RoundDataUtil.currentHole = ((int) view.getTag()) + 1;
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // exitScreen adds the alpha-in / slide-out-bottom transition to the finish.
        exitScreen();
    }

    @Override
    public void setConnStateIcon(ConnState connState) {
        super.setConnStateIcon(connState);
        // Each connection icon change also re-runs the panel logic.
        updateSensorPanel();
    }

    @Override
    public void showEmpty() {
        // An empty result from the presenter closes the screen.
        exitScreen();
    }

    private void exitScreen() {
        finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.slide_out_bottom);
    }

    /**
     * 创建handler
     */
    private void createHandler() {
        mMessageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // Code 1 carries a Rect player area and code 2 an ImpactDetectionFeedback, as the
                // casts show. Codes 3 and 4 come from the panel listener.
                switch (msg.what) {
                    case 1:
                        Rect result = (Rect) msg.obj;
                        Logger2.debug(TAG, "onPlayerAreaUpdated");

                        int x = result.getX();
                        int y = result.getY();
                        int width = result.getWidth();
                        int height = result.getHeight();
                        Logger2.debug(TAG, "x= " + x + " =y= " + y + " =width= " + width + " =height= " + height);
                        // An all-zero rect counts as no player. The fifth one in a row (count 5)
                        // switches the guide text to the align message. A single non-empty rect
                        // resets the count, shows the ready text and draws the track rectangle.
                        if (x == 0 && y == 0 && width == 0 && height == 0) {
                            mNoPlayerFrameCount++;
                            mCaptureView.hideDetectView();
                            if (mNoPlayerFrameCount > 4) {
                                mTvGuideText.setText(R.string.s_align_framing_guide);
                            }

                        } else {
                            mNoPlayerFrameCount = 0;
                            mTvGuideText.setText(R.string.str_ready_to_swing);
                            mCaptureView.showDetectView();
                            mCaptureView.showTrackRect(result);
                        }
                        break;
                    case 2:
                        ImpactDetectionFeedback feedback = (ImpactDetectionFeedback) msg.obj;
                        boolean playerDetected = feedback.getPlayerDetected();
                        Logger2.info(TAG, "isPlayerDetected= " + playerDetected);
                        // The light hint combines the light condition, the player flag and whether
                        // the track area is currently shown.
                        mFrameGuideView.updateLightHint(feedback.getLightCondition(), playerDetected, mCaptureView.isTrackAreaShown());
                        break;
                    case 3:
                        // Guarded on the arrow's visibility, so a repeated code 3 does nothing.
                        // The cover height is the swing-info top in window coordinates minus the
                        // status bar height: a top of 1500 px with a 60 px bar gives 1440.
                        if (mIvPullUp.getVisibility() == View.VISIBLE) {
                            int[] xy = new int[2];
                            mLayoutSwingInfo.getLocationInWindow(xy);
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mStopVideoBackground.getLayoutParams();
                            int delta = DimenUtils.getInstance().getStatusBarHeight(DrivingRangeActivity.this);
                            params.height = xy[1] - delta;
                            mStopVideoBackground.setLayoutParams(params);
                            mIvPullUp.setVisibility(View.INVISIBLE);
                            mStopVideoBackground.setVisibility(View.VISIBLE);
                            mFrameGuideView.setVisibility(View.GONE);
                        }
                        break;
                    case 4:
                        // Undoes code 3 only if it took effect. The arrow comes back only while
                        // the sensor is ready.
                        if (mIvPullUp.getVisibility() != View.VISIBLE) {

                            if (BthManager.getInstance().isConnectedReady()) {
                                mIvPullUp.setVisibility(View.VISIBLE);
                            }
                            mStopVideoBackground.setVisibility(View.GONE);
                            mFrameGuideView.setVisibility(View.VISIBLE);
                        }
                        break;
                }

            }
        };
    }

    @Override
    public void showProgress(int count) {
        mSwingsCount = count;
        mTvSwingCnt.setText(String.valueOf(count));
    }

    @Override
    public void showContent() {
        // Called for each new swing. It counts the swing locally, shows it and has the presenter
        // store the new total, so a count of 7 becomes 8 before both.
        mSwingsCount++;
        showProgress(mSwingsCount);
        mPresenter.updateSwingCount(mGameId, mSwingsCount);
    }

    @Override
    public void showSwing(Swing swing) {
        // A null swing shows "--" in every metric, in the score card background colour.
        if (swing != null) {
            mTvScore.setText(NumberFormatUtils.formatInteger(swing.getScore()));
            // Speeds go through SpeedUnits.convert so they match the unit labels set in onResume.
            mTvClubSpeed.setText(NumberFormatUtils.formatInteger(SpeedUnits.convert((float) swing.getImpact_speed())));
            mTvTempo.setText(NumberFormatUtils.formatNumber(swing.getBack_swing_tempo_slow()) + ":1");
            // Plane values are multiplied by 100 before integer formatting, so 0.42 is formatted
            // from 42.0.
            mTvClubPlane.setText(NumberFormatUtils.formatInteger(swing.getClub_plane() * 100.0));
            mTvHandPlane.setText(NumberFormatUtils.formatInteger(swing.getHand_plane() * 100.0));
            mTvBackSwing.setText(NumberFormatUtils.formatInteger(swing.getUpswing_club_posture()));
            mTvHandSpeed.setText(NumberFormatUtils.formatInteger(SpeedUnits.convert((float) swing.getHand_speed())));

            User user = UserManager.getInstance().getSubUser();
            mTvScore.setTextColor(GoalColorUtil.metricColor(user, (float) swing.getScore(), "score"));
            // Club speed colour also depends on the swing's club type. Hand speed is always black.
            mTvClubSpeed.setTextColor(GoalColorUtil.speedColor(user, swing.getClub_type_1(), (float) swing.getImpact_speed()));
            mTvTempo.setTextColor(GoalColorUtil.metricColor(user, (float) swing.getBack_swing_tempo_slow(), "tempo"));
            mTvClubPlane.setTextColor(GoalColorUtil.metricColor(user, (float) swing.getClub_plane(), "club_plane"));
            mTvHandPlane.setTextColor(GoalColorUtil.metricColor(user, (float) swing.getHand_plane(), "hand_plane"));
            mTvBackSwing.setTextColor(GoalColorUtil.metricColor(user, (float) swing.getUpswing_club_posture(), "backswing"));
            mTvHandSpeed.setTextColor(Color.BLACK);
        } else {
            mTvScore.setText("--");
            mTvClubSpeed.setText("--");
            mTvTempo.setText("--");
            mTvClubPlane.setText("--");
            mTvHandPlane.setText("--");
            mTvBackSwing.setText("--");
            mTvHandSpeed.setText("--");

            int colorId = getResources().getColor(R.color.score_card_bg);
            mTvScore.setTextColor(colorId);
            mTvClubSpeed.setTextColor(colorId);
            mTvTempo.setTextColor(colorId);
            mTvClubPlane.setTextColor(colorId);
            mTvHandPlane.setTextColor(colorId);
            mTvBackSwing.setTextColor(colorId);
            mTvHandSpeed.setTextColor(colorId);
        }
    }

    @Override
    public void showSelectedId(Long swingId) {
        // A reviewScore of 0 shows an empty score instead of a number.
        String swingScore = CameraManager.reviewScore == 0 ? "" : NumberFormatUtils.formatFloat(CameraManager.reviewScore);

        mReviewSwingView.setScore(swingScore);
        User user = UserManager.getInstance().getSubUser();
        mReviewSwingView.getScoreTextView().setTextColor(GoalColorUtil.metricColor(user, CameraManager.reviewScore, "score"));//设置分数
        // The last frame is shown only while the shared bitmap exists and is not recycled;
        // onDestroy recycles it.
        if (CameraManager.lastFrameBitmap != null && !CameraManager.lastFrameBitmap.isRecycled())
            mReviewSwingView.getScoreViewImageBg().setImageBitmap(CameraManager.lastFrameBitmap);

        Swing swing = DBManager.getInstance().findSwingByUserAndClientCreated(UserManager.getInstance().getMainUserId(), swingId);
        // For analytics, the source is "Sensor" for swing type 1 with a video, and "Smart Cap"
        // otherwise.
        String source = (swing.getSwing_type() == 1 && swing.getHas_video()) ? "Sensor" : "Smart Cap";
        Long size = 0l;
        SwingVideo video = DBManager.getInstance().findSwingVideoByClientCreated(swingId);
        // The size stays 0 KB when the swing has no video record.
        if (video != null) {
            size = FileUtils.bytesToKb(video.getVideo_file_size().intValue());
        }
        AnalyticsTracker.trackSavedMedia("Video", size, source);//跟踪统计视频大小
    }

    @Override
    public void showMediaList(List<MediaDataItem> mediaItems) {
        // A null list keeps the previous items.
        if (mediaItems == null) {
            return;
        }
        mMediaItems = mediaItems;
    }

    @Override
    public void showTitle(String result) {
        // Leaves the screen and shows the message as a warning toast.
        exitScreenToRight();
        ToastUtils.showAnimatedToast(this, R.drawable.toast_warning, result);
    }

    @Override
    public void setLoading(boolean loading) {
        // Loading true hides the loading view; false calls exitScreenToRight.
        if (loading)
            hideLoading();
        else
            exitScreenToRight();
    }

    @Override
    public void showTimestamp(long id) {
        // Handles a finished game: logs the venue and swing count, clears the active user, opens
        // the round report for id with the main user's s_id, then finishes.
        exitScreenToRight();
        reportGameVenue();
        RoundDataUtil.setActiveUserId(null);
        ActivityNavigator.openRoundReport(this, id, UserManager.getInstance().getMainUser().getS_id(), 2);
        finish();
    }

    private void reportGameVenue() {
        // The venue id stays 0 when no game row is found for mGameId.
        Long venueId = 0L;
        Game game = DBManager.getInstance().findGameById(mGameId);
        if (game != null)
            venueId = game.getVenue_id();
        AnalyticsTracker.trackDrivingRangeSaved(venueId, mSwingsCount);
    }

    /**
     * Single target for the binder's debounced clicks, chosen by view id.
     */
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_pullup:
                // The arrow opens the panel only while the sensor is ready.
                if (BthManager.getInstance().isConnectedReady()) {
                    mSlidePanel.openPanel();
                }
                break;
            case R.id.view_last_swing:
                // Starts the review at the last index: 3 items start at 2, and 1 or 0 items start
                // at 0. A new ArrayList of the items is passed.
                ActivityNavigator.openReviewVideo(DrivingRangeActivity.this,
                        mMediaItems.size() > 1 ? mMediaItems.size() - 1 : 0,
                        mGameId,
                        new ArrayList<MediaDataItem>(mMediaItems), false);
                break;
            case R.id.view_end:
                showEndDialog();
                break;
            case R.id.view_setting:
                ActivityNavigator.openDeviceSettings(this, 2);
                break;
        }
    }

    private void showEndDialog() {
        final CommonDialog endDialog = new CommonDialog(this);
        endDialog.setMixedButtonStyle();
        endDialog.setTitle(R.string.str_offline_discard_attention_title);
        endDialog.setContentTextRes(R.string.s_be_sure_to_end_this_game);
        endDialog.setTopButtonTextRes(R.string.s_end_game);
        endDialog.setBottomButtonTextRes(R.string.s_cancel);

        endDialog.setTopButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                endDialog.dismiss();
                // With a ready sensor, an offline-data sync is tried first, and the session ends
                // here only if syncOfflineDataIfAny returns false. Without a ready sensor it ends
                // at once.
                if (BthManager.getInstance().isConnectedReady()) {
                    if (!DeviceSyncLauncher.syncOfflineDataIfAny(DrivingRangeActivity.this, SensorFlags.modeRound)) {
                        endSession();
                    }
                } else {
                    endSession();
                }
            }
        });
        endDialog.setBottomButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                endDialog.dismiss();
            }
        });
        endDialog.show();
    }

    private void endSession() {
        // Hides the loading view, then has the presenter upload the final swing count for this
        // game.
        hideLoading();
        mPresenter.uploadSwingCount(mGameId, mSwingsCount);
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void showError(String data) {
        ToastUtils.showAnimatedToast(this, R.drawable.toast_warning, data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 1 with result 2, shows a toast with the synced swing count (or a
        // no-new-swings message) when data is present. The session then ends even if data is null.
        if (requestCode == 1) {
            switch (resultCode) {
                case 2:
                    if (data != null) {
                        int count = data.getIntExtra(OfflineDataActivity.validSwingCountKey, 0);
                        if (count > 0) {
                            ToastUtils.showAnimatedToast(this, R.drawable.common_succeedmark, getString(R.string.s_data_sync_complete, String.valueOf(count)));
                        } else {
                            ToastUtils.showAnimatedToast(this, R.drawable.common_succeedmark, R.string.s_no_new_swing_available);
                        }
                    }
                    endSession();

                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The last-frame bitmap is static on CameraManager, so it is recycled and cleared here.
        // reviewScore is also reset to 0, so a later showSelectedId shows an empty score.
        if (CameraManager.lastFrameBitmap != null) {
            CameraManager.lastFrameBitmap.recycle();
            CameraManager.lastFrameBitmap = null;
        }

        CameraManager.reviewScore = 0;
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
        // Undoes the sensor mode set in setupLayout.
        RoundDataUtil.setSensorMode(0);
    }

}
