/*
 * Runs a timed round-tracking screen that counts swings from a Bluetooth sensor. onCreate binds
 * the views, switches the active user back to the main user, builds the timer presenter and wires
 * the start, end and preview buttons. setRoundStarted flips the layout, the timer, back-key
 * handling, the data-sink subscription and the GPS service between an idle and a running round.
 * Swing counts, timer text and connection changes arrive through the GamePlayView callbacks.
 * Ending a round, or syncing offline data as a round, shows a completion dialog that after 1.5
 * seconds opens the course info screen and finishes this one.
 */
package com.ixbetia.eagle.ui.activity.training;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixbetia.BthManager;
import com.ixbetia.ble.BleController;
import com.ixbetia.ble.ConnState;
import com.ixbetia.ble.ui.activity.BthSensorBaseActivity;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.RoundReportType;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.activity.game.GameCourseInfoActivity;
import com.ixbetia.eagle.ui.widget.ClickZoomView;
import com.ixbetia.eagle.ui.widget.SwingEvalCountsView;
import com.ixbetia.eagle.util.UserManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.AnalyticsTracker;
import unnamed.ActivityNavigator;
import unnamed.CommonDialog;
import unnamed.DeviceSyncLauncher;
import unnamed.DimenUtils;
import unnamed.DisplayUtils;
import unnamed.ErrorReporter;
import unnamed.GamePlayTimerPresenter;
import unnamed.GamePlayView;
import unnamed.GpsUtils;
import unnamed.HorizontalProgressDialog;
import unnamed.ImageLoader;
import unnamed.LoadingDialog;
import unnamed.Logger2;
import unnamed.SensorFlags;
import unnamed.SwingQualityChecker;
import unnamed.ToastUtils;

/**
 * 游戏模式的界面
 */
public class GamePlayActivity extends BthSensorBaseActivity implements GamePlayView {
    /**
     * Used as the tag for every Logger2 entry written by this screen.
     */
    private final String tag = GamePlayActivity.class.getSimpleName();

    /*--------------------------------------------  view  -----------------------------------------------------*/
    ImageView mIvLeft;

    /**
     * These view fields are package-visible and are filled in by the view binder, so they stay
     * null until ButterKnife.bind runs in onCreate.
     */
    TextView mTvTitle;

    ImageView mIvUserIcon;

    TextView mTvUserName;

    TextView mTvTimer;

    SwingEvalCountsView mSwingsView;

    ImageView mIvSensor;

    ImageView mIvPreview;

    ClickZoomView mLayoutStartRound;

    RelativeLayout mLayoutUserInfo;

    View mRLEndRound;

    View mLayoutSwing;

    ClickZoomView mLayoutEndRound;

    ClickZoomView mLayoutPreview;

    ImageView mIvRight;

    ImageView mIvRightUserIcon;

    TextView mTvSwingNow;

    /*----------------------------------------------------  object  ---------------------------------------------------------*/
    private GamePlayTimerPresenter presenter;

    /**
     * Set to the main user in dismissWaitingDialog and used only for the avatar and name shown
     * there.
     */
    private User user;

    /**
     * Created only when stored offline data is discarded; dismissDialogs closes it later.
     */
    private LoadingDialog waitingDialog;

    /**
     * Kept as a field so that showSyncCompleteDialog can close it when the round is saved.
     */
    private CommonDialog endRoundDialog;

    /**
     * True exactly while no round is running, because setRoundStarted is the only writer; it gates
     * the back key and the offline-data popup.
     */
    private boolean backEnabled = true;

    /**
     * Read from the launch intent; when true, onCreate resumes an already started round.
     */
    private boolean isGamePlayStart = false;

    /**
     * Latest swing count, cached for updateConnState, which picks the prompt text from it.
     */
    private int swingCount = 0;
    /**
     * Records whether the user chose to sync offline data as a round, so dismissCalibrationDialog
     * knows whether to close out the round.
     */
    private boolean syncAsRound = false;

    @Override
    public int getSensorMode() {

        // Asks the sensor base class to run the device in round mode.
        return SensorFlags.modeRound;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The layout must be set before binding, and binding must happen before the two setup
        // calls below, because both dereference the bound views.
        setContentView(R.layout.activity_game_play);

        ButterKnife.bind(this);

        // Defaults to false, so a plain launch opens on the idle layout.
        isGamePlayStart = getIntent().getBooleanExtra("isGamePlayStart",false);
        // Also creates the presenter, which must exist before onStart calls presenter.pause.
        dismissWaitingDialog();
        dismissModeDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the swing prompt on each return to the screen, because the connection may have
        // changed while it was hidden.
        if (BthManager.getInstance().isConnectedReady()) {
            updateConnState(ConnState.CONNECTED);
        } else {
            updateConnState(ConnState.DISCONNECTED);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // onCreate always runs before onStart, so the presenter is already set here.
        presenter.pause();
    }

    @Override
    public void showCalibrationOrModePopup() {
        // Offline data is the sum of both counters; for example 3 tracked and 0 flash swings gives
        // 3, which shows the dialog.
        final int trackingTotal = BleController.getInstance().getTrackingTotal();
        final int flashCount = BthManager.getInstance().getFlashCount();
        // During a round backEnabled is false, so the base popup is used even when offline data
        // exists.
        if (trackingTotal + flashCount > 0 && backEnabled) {
            Logger2.log(tag, "GamePlayActivity check sensor offline data");
            final CommonDialog dialog = new CommonDialog(GamePlayActivity.this);
            dialog.setTitle(R.string.str_common_sync_data);
            dialog.setContentTextRes(R.string.s_there_is_swing_data);
            dialog.showThirdButtonStyle();
            dialog.setTopButtonTextRes(R.string.s_sync_as_a_round);
            dialog.setBottomButtonTextRes(R.string.s_sync_as_practice);
            dialog.setThirdButtonTextRes(R.string.str_common_discard);

            dialog.setTopButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Starting the round switches to the running layout; syncAsRound then tells
                    // dismissCalibrationDialog to treat the synced swings as this round.
                    setRoundStarted(true);
                    syncAsRound = true;
                    DeviceSyncLauncher.syncOfflineDataIfAny(GamePlayActivity.this, SensorFlags.modeRound);
                }
            });
            dialog.setBottomButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Syncing as practice reports the offline swing count and leaves syncAsRound
                    // false, so dismissCalibrationDialog does nothing afterwards.
                    AnalyticsTracker.trackPlaymodeSyncPractice(trackingTotal + flashCount);
                    syncAsRound = false;
                    DeviceSyncLauncher.syncOfflineDataIfAny(GamePlayActivity.this, SensorFlags.modeRound);
                }
            });
            dialog.setThirdButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // This loading dialog stays up until dismissDialogs is called.
                    waitingDialog = new LoadingDialog(GamePlayActivity.this);
                    waitingDialog.setMessageRes(R.string.str_common_waiting);
                    waitingDialog.show();
                    // A new session is started before the stored data is cleared.
                    BthManager.getInstance().startSession();
                    BthManager.getInstance().clearData();
                }
            });
            dialog.show();
        } else {
            // Without offline data, or while a round is running, the base class decides which
            // popup to show.
            super.showCalibrationOrModePopup();
        }
    }

    /**
     * Restores the main user, sets up the views and resumes a started round.
     */
    private void dismissWaitingDialog() {
        // When the active user is not the main user, the main user is loaded and made active; a
        // null club leaves the current club unchanged.
        if(UserManager.getInstance().getSubUser().getId().longValue() != UserManager.getInstance().getMainUserId()) {
             User user = DBManager.getInstance().findUserById(UserManager.getInstance().getMainUserId());
             Club club = UserManager.getInstance().getClubForUser(user);

            UserManager.getInstance().setSubUser(user);

            if(club != null) {
                UserManager.getInstance().setCurrentClub(club);
            }
        }

        // Every presenter call in the lifecycle and round methods depends on this assignment.
        presenter = new GamePlayTimerPresenter(this);

        mIvLeft.setImageResource(R.drawable.common_topnav_back);
        mIvSensor.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.s_game_play);
        mSwingsView.setIsShowTheTotal(false);
        setStateImageView(mIvSensor);
        // Preview stays unclickable until updateSwingCount reports more than two swings.
        mLayoutPreview.setClickable(false);
        mIvRight.setImageResource(R.drawable.common_topnav_history);
        mIvRightUserIcon.setVisibility(View.GONE);

        // If no main user is found, the placeholder views keep their layout defaults.
        user = UserManager.getInstance().getMainUser();

        if (user != null) {
            ImageLoader.with(this)
                    .load(user.getAvatar_url())
                    .placeholder(R.drawable.common_defaultportrait_128)
                    .into(mIvUserIcon);
            mTvUserName.setText(DisplayUtils.getUserDisplayName(user));

            // The same avatar goes into the running-round icon, which stays hidden until
            // setRoundStarted(true).
            ImageLoader.with(this)
                    .load(user.getAvatar_url())
                    .placeholder(R.drawable.common_defaultportrait_128)
                    .into(mIvRightUserIcon);
        }

        if (isGamePlayStart) {
            // The code takes the last element as the first swing and element 0 as the latest. For
            // example, times of 125000 at index 0 and 5000 at the end give a seek of (125000 -
            // 5000) / 1000 = 120.
            final List<Swing> swings = SwingQualityChecker.getInstance().getQualifiedSwings();
            if (swings.size() > 0) {
                Swing firstSwing = swings.get(swings.size() - 1);
                Swing lastSwing = swings.get(0);
                presenter.seekTo((lastSwing.getClient_created() - firstSwing.getClient_created()) / 1000);
                presenter.startTimer();
                // Also sets the preview button and the swing prompt for the restored count.
                updateSwingCount(swings.size());
            }
            // The round is marked started even when no qualified swings exist yet, so the timer is
            // enabled but not seeked.
            setRoundStarted(true);
        }
    }

    /**
     * Sets the click listeners of the start, end and preview buttons.
     */
    private void dismissModeDialog() {
        mLayoutStartRound.setClickListener(new ClickZoomView.ClickListener() {
            @Override
            public void onClick() {

                // A round can only be started with a connected sensor; otherwise a warning toast
                // is shown.
                if (BthManager.getInstance().isConnectedReady()) {
                    setRoundStarted(true);
                } else {
                    ToastUtils.showAnimatedToast(GamePlayActivity.this, R.drawable.toast_warning, getString(R.string.s_connect_sensor_and_you));
                }
            }
        });

        mLayoutEndRound.setClickListener(new ClickZoomView.ClickListener() {
            @Override
            public void onClick() {
                // Despite its name, this call runs the end-of-round flow.
                registerScreenReceiver();
            }
        });

        mLayoutPreview.setClickListener(new ClickZoomView.ClickListener() {
            @Override
            public void onClick() {
                AnalyticsTracker.trackPlaymodePreview();

                // The report screen is told through the extra to show a preview rather than a
                // finished report.
                Intent intent = new Intent(GamePlayActivity.this, RoundReportActivity.class);
                intent.putExtra("round_report_type", RoundReportType.TYPE_PREVIEW.getValue());
                GamePlayActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * Ends the round, asking whether to save or discard the recorded swings.
     */
    private void registerScreenReceiver() {
        // With no qualified swings there is nothing to save, so the round is reset without a
        // dialog.
        final List<Swing> swings = SwingQualityChecker.getInstance().getQualifiedSwings();
        if (swings.size() == 0) {
            setRoundStarted(false);
            return;
        }
        // Ending a round that has swings needs a connected sensor; otherwise the round keeps
        // running.
        if (!BthManager.getInstance().isConnectedReady()) {
            ToastUtils.showAnimatedToast(GamePlayActivity.this, R.drawable.toast_warning, getString(R.string.s_connect_sensor_and_you));
            return;
        }
        AnalyticsTracker.trackPlaymodeEndRound();
        endRoundDialog = new CommonDialog(GamePlayActivity.this);
        endRoundDialog.showThirdButtonStyle();
        endRoundDialog.setTitle(R.string.s_end_round);
        endRoundDialog.setContentTextRes(R.string.s_what_do_you_want);
        endRoundDialog.setTopButtonTextRes(R.string.s_save_as_a_round);
        endRoundDialog.setBottomButtonTextRes(R.string.str_common_discard);
        endRoundDialog.setThirdButtonTextRes(R.string.s_cancel);
        // Save passes true, which differs from the sync path only in the analytics flag sent by
        // showSyncCompleteDialog.
        endRoundDialog.setTopButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // save as round;
                showSyncCompleteDialog(swings.size(), true);
            }
        });
        // Discard deletes every stored round swing before returning to the idle layout.
        endRoundDialog.setBottomButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // discard
                endRoundDialog.dismiss();
                DBManager.getInstance().deleteAllRoundSwings();
                setRoundStarted(false);
            }
        });
        // Cancel only closes the dialog, so the round, its timer and its subscription keep
        // running.
        endRoundDialog.setThirdButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel
                endRoundDialog.dismiss();
            }
        });
        endRoundDialog.show();
    }

    private void setRoundStarted(boolean started) {
        // The timer is enabled while a round runs and reset after it ends.
        presenter.setTimerEnabled(started);
        // Disables the back key and the offline-data popup while a round runs.
        backEnabled = !started;

        if (started) {
            AnalyticsTracker.trackPlaymodeStartRound();
            // Registered under the class name, the same key removed below and in onDestroy, so
            // adding and removing always match.
            BthManager.getInstance().getDataSink().addSubscriber(GamePlayActivity.class.getSimpleName());
            mIvLeft.setVisibility(View.GONE);
            mLayoutStartRound.setVisibility(View.GONE);
            mRLEndRound.setVisibility(View.VISIBLE);
            mLayoutSwing.setVisibility(View.VISIBLE);
            mSwingsView.setSwingText(getString(R.string.s_full_swings));
            mLayoutUserInfo.setVisibility(View.GONE);
            mIvRightUserIcon.setVisibility(View.VISIBLE);
            mIvRight.setVisibility(View.GONE);

            // The running layout uses a 46 dip timer placed 104 dip from the top; the idle branch
            // uses 77 dip at 125 dip.
            mTvTimer.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 46);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.setMargins(0, DimenUtils.dipToPx(this, 104), 0, 0);
            mTvTimer.setLayoutParams(layoutParams);

            // GPS runs only during a round; it is stopped in the idle branch and again in
            // onDestroy.
            GpsUtils.startGpsService(this);

        } else {
            BthManager.getInstance().getDataSink().removeSubscriber(GamePlayActivity.class.getSimpleName());
            mIvLeft.setVisibility(View.VISIBLE);
            mLayoutStartRound.setVisibility(View.VISIBLE);
            mRLEndRound.setVisibility(View.GONE);
            mLayoutSwing.setVisibility(View.GONE);
            mSwingsView.setSwingText(getString(R.string.s_full_swings));
            mLayoutUserInfo.setVisibility(View.VISIBLE);
            mIvRightUserIcon.setVisibility(View.GONE);
            mIvRight.setVisibility(View.VISIBLE);

            mTvTimer.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 77);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, DimenUtils.dipToPx(this, 125), 0, 0);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            mTvTimer.setLayoutParams(layoutParams);

            GpsUtils.stopGpsService(this);
        }

    }

    /**
     * Click for back arrow
     */
    public void onLeftClick() {
        finish();
    }

    /**
     * Click for history icon.
     */
    public void onRightClick() {
        // The history opens for the active sub user, which dismissWaitingDialog reset to the main
        // user when the screen was created.
        ActivityNavigator.openHistory(this, 3, UserManager.getInstance().getSubUser());
    }

    @Override
    public void onStop() {
        super.onStop();

        // Stops the presenter whenever the screen leaves view; onStart pauses it again on return.
        presenter.stop();
    }

    @Override
    public void updateSwingCount(final int count) {
        this.swingCount = count;
        // A count of 0 disables preview and more than 2 enables it; a count of 1 or 2 leaves the
        // previous preview state as it was.
        if (count > 0) {
            if (count > 2) {
                mLayoutPreview.setClickable(true);
                mIvPreview.setImageResource(R.drawable.gametracking_preview);
            }
        } else {
            mLayoutPreview.setClickable(false);
            mIvPreview.setImageResource(R.drawable.gametracking_preview_disable);
        }
        // 在这里刷新出手挥杆的状态，不被别的覆盖就行
        updateConnState(ConnState.CONNECTED);
        // The swing view draws the count against a fixed scale of 200.
        mSwingsView.setProgress(count, 200);
    }

    @Override
    public boolean shouldShowSyncSuccess(int before) {
        // Always true, so a success message is wanted for any prior count.
        return true;
    }

    @Override
    public void setTimerText(String time) {
        mTvTimer.setText(time);
    }

    @Override
    public void onConnStateChanged(ConnState state) {
        updateConnState(state);
    }

    @Override
    public void dismissDialogs() {

        if (waitingDialog != null) {
            waitingDialog.dismiss();
        }
    }

    @Override
    public void dismissCalibrationDialog() {
        // Runs only after the user chose to sync offline data as a round; other syncs are ignored
        // here.
        if (syncAsRound) {
            final List<Swing> swings = SwingQualityChecker.getInstance().getQualifiedSwings();
            if (swings.size() == 0) {
                // If the sync produced no qualified swings, the timer is reset and the round
                // returns to idle.
                presenter.resetTimer();
                setRoundStarted(false);
                return;
            }
            // Passes false as the analytics flag to tell this sync path apart from a manual save.
            showSyncCompleteDialog(swings.size(), false);
        }
    }

    private void updateConnState(final ConnState state) {
        // When connected, 0 swings shows the swing-now prompt and a positive count shows
        // keep-swinging; a negative count leaves the text unchanged.
        if (state == ConnState.CONNECTED) {
            if (swingCount > 0) {
                mTvSwingNow.setText(R.string.str_common_keep_swing);
            } else if (swingCount == 0) {
                mTvSwingNow.setText(R.string.s_swing_now);
            }
        } else {
            mTvSwingNow.setText(R.string.str_common_no_connection);
        }
    }

    private void showSyncCompleteDialog(int swingCount, boolean isNeedHistory) {
        // The end-round dialog is null on the sync path, where it was never created.
        if(endRoundDialog != null) {
            endRoundDialog.dismiss();
        }

        final HorizontalProgressDialog progressDialog = new HorizontalProgressDialog(this, 33);
        // The progress bar is shown already full because the swings are saved by then.
        progressDialog.setProgress(100);
        progressDialog.setTitle(R.string.str_offline_sync_data_sync_complete_title);
        progressDialog.setProgressText(getString(R.string.s_full_swings_saved, swingCount));
        progressDialog.show();
        Logger2.log(tag, "show end round dialog");
        // Reports the stored round swing count, the qualified count and 1 for a manual save or 0
        // for a sync.
        AnalyticsTracker.trackPlaymodeSyncRound(
                DBManager.getInstance().listRoundSwings().size(),
                swingCount,
                isNeedHistory ? 1 : 0
        );

        // Subscribes on the io scheduler but delivers the tick on the main thread, because the
        // callback dismisses a dialog and starts an activity.
        endRoundSubscription = Observable.timer(1500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).onBackpressureDrop()
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error is printed and reported; the dialog then stays open and no
                        // navigation happens.
                        if (e != null) {
                            e.printStackTrace();
                            ErrorReporter.report(e);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // The timer emits a single tick, so the navigation below runs at most
                        // once.
                        this.onTimer((Long) o);
                    }

                    public void onTimer(Long tick) {
                        Logger2.log(tag, "dismiss end round dialog");
                        progressDialog.dismiss();
                        Intent intent = new Intent(GamePlayActivity.this, GameCourseInfoActivity.class);
                        GamePlayActivity.this.startActivity(intent);
                        // Finishing here means back from the course info screen does not return to
                        // this screen.
                        GamePlayActivity.this.finish();
                    }
                });
    }

    /**
     * Held so that onDestroy can cancel a pending navigation.
     */
    private Subscription endRoundSubscription;

    @Override
    public void onDestroy() {
        super.onDestroy();

        syncAsRound = false;
        // Removes the data-sink subscriber even if the round never ended, using the same key as
        // setRoundStarted.
        BthManager.getInstance().getDataSink().removeSubscriber(GamePlayActivity.class.getSimpleName());

        if (endRoundSubscription != null) {
            // Unsubscribing stops the delayed callback from running after the activity is
            // destroyed.
            endRoundSubscription.unsubscribe();
        }
        presenter.release();

        GpsUtils.stopGpsService(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a round runs, every key event is consumed, so back cannot leave the screen.
        if (backEnabled) {
            return super.onKeyDown(keyCode, event);
        }

        return true;
    }
}
