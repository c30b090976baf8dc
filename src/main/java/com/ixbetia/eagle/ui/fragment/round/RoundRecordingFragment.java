/*
 * Drives the screen shown while a golf round is being recorded: it picks a map engine, shows the
 * round's media as map markers, lists the players and routes taps to the score card, end round,
 * video capture and location. A ScoreCardPresenter created in onViewCreated loads the round and
 * calls back through the ScoreBaseView methods here, such as showGame, showPlayers, showMedia and
 * showRefreshing. RoundDataUtil's static game id ties these steps to the current round. Markers
 * are drawn both by the map's load callback and by showMedia once the map has loaded, so whichever
 * comes later draws the full set. First-run tips chain through dismiss listeners: video dialog,
 * add-player tip, sensor tip, capture tip, end tip.
 */
package com.ixbetia.eagle.ui.fragment.round;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.ixbetia.BthManager;
import com.ixbetia.ble.ConnState;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.dao.Game;
import com.ixbetia.eagle.data.dao.GameUser;
import com.ixbetia.eagle.permission.PermissionManager;
import com.ixbetia.eagle.ui.activity.main.MainActivity;
import com.ixbetia.eagle.ui.view_model.base.BaseCardItem;
import com.ixbetia.eagle.ui.view_model.round.MediaDataItem;
import com.ixbetia.eagle.ui.widget.CircleScoreView;
import com.ixbetia.eagle.ui.widget.CommonTipsDialog;
import com.ixbetia.eagle.ui.widget.RoundActionBar;
import com.ixbetia.eagle.ui.widget.RoundPlayersLayout;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.zplcommon.CommonEventEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import unnamed.GooglePlayServicesChecker;
import unnamed.SensorIconHelper;
import unnamed.GameIdUpdateEvent;
import unnamed.MapLoadedListener;
import unnamed.LoadingBaseFragment;
import unnamed.GaoDeMapLayout;
import unnamed.GoogleMapFragment;
import unnamed.ScoreContract;
import unnamed.ScoreCardPresenter;
import unnamed.SocialVideoDialog;
import unnamed.ClubViewBinder;
import unnamed.ActivityNavigator;
import unnamed.AppPreferences;
import unnamed.RoundDataUtil;
import unnamed.TimeZoneUtils;
import unnamed.AlertDialogHelper;
import unnamed.ToastUtils;
import unnamed.DimenUtils;
import unnamed.CommonDialog;
import unnamed.EventBus;

public class RoundRecordingFragment extends LoadingBaseFragment implements MapLoadedListener, ScoreContract.ScoreBaseView
{

    /**
     * These five view fields are assigned by the ViewBinder in onCreateView and set back to null
     * by its holder's unbind.
     */
    RoundActionBar mActionBar;

    RoundPlayersLayout mLayoutPlayers;

    FrameLayout mLayoutMap;

    ImageView mIvCapture;

    CircleScoreView mEndRound;

    /**
     * Set only when the host activity is a MainActivity; the sensor icon code in onResume,
     * onViewCreated and onHiddenChanged reads the icon state from it.
     */
    private MainActivity mainActivity;

    private GoogleMapFragment googleMapFragment = null;

    /**
     * Selects which map holds the markers: when true, googleMapFragment is used, otherwise
     * mapPresenter. initMap sets it, and refreshData, onMapLoaded and toggleLocation branch on it.
     */
    private boolean useGoogleMap = false;

    /**
     * Captured from RoundDataUtil when the fragment is constructed and refreshed when it is shown
     * again in onHiddenChanged. The map objects receive this copy, while most presenter calls read
     * RoundDataUtil directly.
     */
    private Long gameId = RoundDataUtil.getGameId();

    private List<MediaDataItem> mediaItems;

    /**
     * The GaoDe map wrapper, created only when initMap chooses that engine and rebuilt each time
     * initMap runs on that path.
     */
    private GaoDeMapLayout mapPresenter;

    /**
     * Becomes true once the map reports it has loaded, which lets showMedia redraw markers
     * straight away; showPlayerTip sets it back to false.
     */
    private boolean pendingInvite = false;

    /**
     * Mirrors the last onHiddenChanged value so the delayed sensor timers skip icon changes while
     * the fragment is hidden.
     */
    private boolean hidden = false;

    /**
     * Only the 30-second error timer is kept here, so onPause cancels that one; the 500 ms
     * animation timer is not stored.
     */
    private Subscription connectionSubscription;

    /**
     * Set only when the record-video dialog is dismissed. showPlayerTip does nothing until then,
     * so the add-player tip can only follow that dialog.
     */
    private boolean snapshotShown = false;

    /**
     * Remembers the add-player view reported by the players layout so the tip can be shown against
     * it once the video dialog closes.
     */
    private View pendingPlayerView;

    private CommonDialog exitDialog;

    private ScoreContract.ScorePresenter presenter;

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        if (activity instanceof MainActivity)
        {
            mainActivity = (MainActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.fragment_round_recording, null);
        ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        mainActivity.setStateImageView(mActionBar.getSensorView());
        startConnectionAnimation();
        refreshData();

        // refreshData and the connection animation above run even without a game id. Only the
        // sensor icon and club binding below are skipped after the event is posted.
        if (RoundDataUtil.getGameId() == null)
        {
            EventBus.getDefault().post(new GameIdUpdateEvent(false, null));
            return;
        }

        // change sensor icon
        mActionBar.getSensorView().setImageResource(mainActivity.getProgress());

        ClubViewBinder.bindClubView(getActivity(), mActionBar);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Cancels the pending 30-second check so it cannot replace the sensor icon after the
        // fragment leaves the foreground; onResume starts a new one.
        if (connectionSubscription != null)
        {
            connectionSubscription.unsubscribe();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Lets the GaoDe map save its own state into the bundle; initMap later passes the restored
        // bundle back to its builder.
        if (mapPresenter != null)
        {
            mapPresenter.setSavedState(outState);
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        if (mapPresenter != null)
        {
            mapPresenter.onDestroy();
        }
        if (presenter != null)
        {
            presenter.unSubscribe();

            presenter.reloadScores();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The presenter must exist before anything else in this method, because startRound,
        // subscribe and the later view callbacks all go through it, and refreshData in the
        // following onResume uses it too.
        presenter = new ScoreCardPresenter(this);

        presenter.startRound();

        mActionBar.setTitleType(RoundActionBar.TitleType.ROUNDRECORDING);
        presenter.subscribe();

        mainActivity.setStateImageView(mActionBar.getSensorView());
        // change sensor icon
        mActionBar.getSensorView().setImageResource(mainActivity.getProgress());

        // init the map
        resizeMap();
        // The saved bundle lets a recreated GaoDe map restore its state, while a restored Google
        // map fragment is found again by its tag.
        initMap(savedInstanceState);
        setupListeners();
        // The tip chain starts last, after the listeners are set, because its player-tip step
        // needs the add-player view reported through those listeners.
        showSnapshotTip();
    }

    private void resizeMap()
    {
        int screenWidth = DimenUtils.getInstance().getScreenWidth(getActivity());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLayoutMap.getLayoutParams();
        // 改变高度
        int screenHeight = DimenUtils.getInstance().getScreenHeight(getActivity());
        int statusHeight = DimenUtils.getInstance().getStatusBarHeight(getActivity());
        layoutParams.width = screenWidth;
        // The map starts square, as tall as the screen is wide. On screens shorter than 2:1 it is
        // shortened. For example, a 1080x1920 screen has a ratio of about 1.78, so 40 dp is
        // subtracted. The status bar height is also subtracted whenever the screen and status bar
        // heights differ.
        int mapHeight = screenWidth;
        // A 1080x2340 screen gives about 2.17, which fails this test, so its map stays 1080 pixels
        // square with no deductions.
        if ((screenHeight * 1.0f / screenWidth) * 1f < 2)
        { // support handset height less than 2:1 aspect ratio

            mapHeight -= DimenUtils.dpToPx(getActivity(), 40f);
            if (screenHeight != statusHeight)
            {
                mapHeight -= statusHeight;
            }
        }

        layoutParams.height = mapHeight;

        mLayoutMap.setLayoutParams(layoutParams);
    }

    private void initMap(Bundle savedInstanceState)
    {
        // check if google service available, 0 means available
        int ret = GooglePlayServicesChecker.getInstance().isGooglePlayServicesAvailable(getActivity());

        // clear the layout
        mLayoutMap.removeAllViews();
        // Either condition alone selects GaoDe, so a device that has Play Services but is in a
        // China time zone still uses it.
        if (ret != 0 || TimeZoneUtils.isChinaTimeZone())
        {
            // use gao de map
            useGoogleMap = false;
            // An earlier GaoDe instance is destroyed before its replacement is made, since
            // onHiddenChanged calls initMap again each time the fragment is shown.
            if (mapPresenter != null)
            {
                mapPresenter.onDestroy();
            }
            GaoDeMapLayout.Builder builder = new GaoDeMapLayout.Builder().setContext(getActivity()).
                    setSavedState(savedInstanceState).build();

            mapPresenter = new GaoDeMapLayout(builder, gameId, this);
            mLayoutMap.addView(builder.getMapView());
        }
        else
        {
            // use google map
            useGoogleMap = true;
            // A child fragment restored after recreation is found by its tag and reused instead of
            // adding a second one to the map container.
            googleMapFragment = (GoogleMapFragment) getChildFragmentManager().findFragmentByTag("Google");
            if (googleMapFragment == null)
            {
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();

                googleMapFragment = GoogleMapFragment.newInstance(gameId);
                fragmentTransaction.add(R.id.layout_map, googleMapFragment, "Google");
                // Allowing state loss keeps the commit from throwing when initMap runs after the
                // fragment's state has been saved.
                fragmentTransaction.commitAllowingStateLoss();
            }
            // The listener is set on both new and reused fragments so that onMapLoaded reaches
            // this instance.
            googleMapFragment.setListener(this);
        }
    }

    @Override
    public void showMedia(List<MediaDataItem> mediaItems)
    {
        this.mediaItems = mediaItems;
        // If the map has already loaded, the markers are redrawn now with the new list; otherwise
        // onMapLoaded uses mediaItems when it fires.
        if (pendingInvite)
        {
            onMapLoaded();
        }
    }

    @Override
    public void showEmptyView()
    {
        showLoadingDialog();
    }

    @Override
    public void showLoading()
    {
        hideLoading();
    }

    /**
     * Builds the marker list with one extra capture marker at the position stored in
     * RoundDataUtil, carrying the sub user's avatar and media id -1. A null or empty list is
     * replaced by a new list, but a non-empty list is appended to in place, so mediaItems itself
     * gains the capture entry.
     */
    private List<MediaDataItem> addCaptureItem(List<MediaDataItem> items)
    {
        if (items == null || items.size() == 0)
        {
            items = new ArrayList<>();
        }
        MediaDataItem item = new MediaDataItem(BaseCardItem.MARKER_CAPTURE);
        item.setAvatar(UserManager.getInstance().getSubUser().getAvatar_url());
        item.setMediaId(-1L);
        item.setLat(RoundDataUtil.getLat());
        item.setLon(RoundDataUtil.getLon());
        items.add(item);

        return items;
    }

    public void refreshData()
    {
        // Clears whichever map is active. The round and hole data are then requested again only if
        // a game id is stored.
        if (useGoogleMap)
        {
            googleMapFragment.clearMap();
        }
        else
        {
            mapPresenter.clearMap();
        }

        if (RoundDataUtil.getGameId() != null)
        {
            presenter.selectRound(RoundDataUtil.getGameId());
            presenter.deleteHole(RoundDataUtil.getGameId());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);

        // Hiding empties the players layout and the GaoDe markers and asks for scores to be
        // reloaded; the Google fragment is left as it is.
        if (hidden)
        {
            this.hidden = true;
            mLayoutPlayers.removeAllViews();
            presenter.reloadScores();
            if (!useGoogleMap)
            {
                if (mapPresenter != null)
                {
                    mapPresenter.clearMap();
                }
            }
        }
        else
        {
            mainActivity.setStateImageView(mActionBar.getSensorView());

            this.hidden = false;
            // Showing rebuilds the GaoDe map with no saved state, then refreshes gameId before
            // startRound, refreshData and toggleLocation so those steps use the current round.
            if (!useGoogleMap)
            {
                initMap(null);
            }

            gameId = RoundDataUtil.getGameId();
            presenter.startRound();

            refreshData();
            toggleLocation();
        }
    }

    private void setupListeners()
    {
        mActionBar.setOnActionClickListener(new RoundActionBar.OnActionClickListener()
        {
            @Override
            public void onBackClick()
            {
                showExitDialog();
            }

            @Override
            public void onSensorClick(View view)
            {

            }

            @Override
            public void onSettingsClick()
            {
                ActivityNavigator.openBatList(getActivity());
            }
        });
        mLayoutPlayers.setSelectPlayerListener(new RoundPlayersLayout.SelectPlayerListener()
        {
            @Override
            public void onPlayerSelected(int playerId, Long playerAid)
            {

            }

            @Override
            public void onPlayerDeleteConfirmed()
            {
                showLoadingDialog();
            }

            @Override
            public void onPlayerRemoved(long playerAid)
            {
                hideLoading();
            }

            @Override
            public void onAddPlayerShown(View addGamePlayer)
            {
                // Stores the view and tries the tip now; if the video dialog has not closed yet,
                // its dismiss handler retries with this stored view.
                pendingPlayerView = addGamePlayer;
                showPlayerTip(addGamePlayer);
            }

            @Override
            public void onAddPlayerClicked()
            {

            }
        });
    }

    private void showPlayerTip(View addGamePlayer)
    {
        // Both the add-player view and a closed video dialog are needed. The tip shows only while
        // the preference flag is set, and that flag is cleared when the tip is dismissed.
        if (addGamePlayer == null || !snapshotShown)
        {
            return;
        }
        if (AppPreferences.getInstance().isShowRoundGameTips())
        {
            pendingInvite = false;
            CommonTipsDialog playerTip = new CommonTipsDialog(getActivity(), Gravity.TOP);
            String player = context.getString(R.string.player_add_player);
            String desc = context.getString(R.string.s_var_tap_to_invite, player);
            try
            {
                // If the player text is not found in desc, start is -1 and setSpan throws; the
                // catch then leaves the tip without a description.
                int start = desc.indexOf(player);

                SpannableString builder = new SpannableString(desc);
                StyleSpan span = new StyleSpan(Typeface.BOLD);
                builder.setSpan(span, start, start + player.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                playerTip.setDesc(builder.toString());
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            playerTip.setContinueText(context.getString(R.string.zt_continue));
            playerTip.showBelowView(addGamePlayer);
            // Dismissing the player tip starts the rest of the chain: sensor tip, then capture
            // tip, then end tip.
            playerTip.setOnDismissListener(new DialogInterface.OnDismissListener()
            {
                @Override
                public void onDismiss(DialogInterface dialog)
                {
                    showSensorTip();
                    AppPreferences.getInstance().clearShowRoundGameTips();
                }
            });
        }
    }

    private void showSnapshotTip()
    {
        // The dialog shows only while the preference flag is set, and the flag is cleared as soon
        // as the dialog is shown, so it appears once per flag setting.
        if (AppPreferences.getInstance().isShowRecordVideoTip())
        {
            Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>()
                    {
                        // give some delay before showing the video dialog
                        @Override
                        public void call(Long aLong)
                        {
                            final SocialVideoDialog dialog = new SocialVideoDialog(getActivity());
                            dialog.setIconRes(R.drawable.round_video_snapshot);
                            String name = "social_round_record_golf.mp4";
                            // The tutorial video is read from the app's internal files directory;
                            // this method does not create that file.
                            String roundVideo = ZeppApplication.getAppContext().getFilesDir().getAbsolutePath() + "/" + name;
                            dialog.setVideoPath(roundVideo);
                            dialog.setTitle(getString(R.string.s_record_round));
                            dialog.setSubtitle(getString(R.string.s_before_you_start_playing));
                            dialog.setButtonText(getString(R.string.s_lets_go));
                            dialog.build();
                            dialog.show();
                            dialog.setButtonListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
                            {
                                @Override
                                public void onDismiss(DialogInterface dialog)
                                {
                                    // Marking the dialog as closed before calling showPlayerTip
                                    // lets a pending add-player tip pass its guard.
                                    snapshotShown = true;
                                    showPlayerTip(pendingPlayerView);
                                }
                            });
                            AppPreferences.getInstance().clearShowRecordVideoTip();
                        }
                    }, new Action1<Throwable>()
                    {
                        @Override
                        public void call(Throwable throwable)
                        {
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    private void showSensorTip()
    {
        CommonTipsDialog playerTip = new CommonTipsDialog(getActivity(), Gravity.TOP);
        playerTip.setDesc(context.getString(R.string.s_if_you_have_a_sensor));
        playerTip.setContinueText(context.getString(R.string.zt_continue));
        playerTip.showBelowView(mActionBar.getSensorView());

        playerTip.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                showCaptureTip();
            }
        });
    }

    private void showCaptureTip()
    {
        CommonTipsDialog playerTip = new CommonTipsDialog(getActivity(), Gravity.BOTTOM);
        playerTip.setDesc(context.getString(R.string.s_tap_camera_icon));
        playerTip.setContinueText(context.getString(R.string.zt_continue));
        playerTip.showAboveView(mIvCapture);

        playerTip.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                showEndTip();
            }
        });
    }

    private void showEndTip()
    {
        CommonTipsDialog playerTip = new CommonTipsDialog(getActivity(), Gravity.BOTTOM);
        playerTip.setDesc(context.getString(R.string.s_tap_end_save));
        playerTip.setContinueText(context.getString(R.string.s_all_done));
        // This is the last tip of the chain, so it sets no dismiss listener.
        playerTip.showAboveView(mEndRound);
    }

    private void showExitDialog()
    {
        exitDialog = new CommonDialog(getActivity());
        exitDialog.setMixedButtonStyle();
        exitDialog.setTitle(R.string.str_offline_discard_attention_title);
        exitDialog.setContentTextRes(R.string.s_exit_game_discard);
        exitDialog.setTopButtonTextRes(R.string.s_exit_game);
        exitDialog.setBottomButtonTextRes(R.string.s_cancel);
        exitDialog.setTopButtonListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Confirming discards the pending round and hands the current game id to the
                // presenter while a loading dialog is shown; showRefreshing, when called, hides
                // it.
                exitDialog.dismiss();
                showLoadingDialog();
                RoundDataUtil.pendingRound = null;
                presenter.selectPlayer(RoundDataUtil.getGameId());
            }
        });
        exitDialog.setBottomButtonListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                exitDialog.dismiss();
            }
        });
        exitDialog.show();
    }

    @Override
    public void showRefreshing()
    {
        // Clears the active-round flag, broadcasts a GameIdUpdateEvent without an id, then asks
        // the match list to refresh.
        hideLoading();
        RoundDataUtil.roundActive = false;
        EventBus.getDefault().post(new GameIdUpdateEvent(false, null));
        CommonEventEmitter.getInstance().refreshMatches();
    }

    @Override
    public void hideRefreshing()
    {

    }

    private void startConnectionAnimation()
    {
        // Runs only while the fragment is visible, attached to a MainActivity, and the sensor is
        // connecting or disconnected. After 500 ms the connecting icon is shown and animated if it
        // is an AnimationDrawable. After 30 s, if the sensor is still not connected and the
        // fragment is not hidden, that animation is stopped and the error icon is set.
        ConnState conn_state = BthManager.getInstance().getConnState();
        if (!hidden && mainActivity != null &&
                (conn_state == ConnState.CONNECTING || conn_state == ConnState.DISCONNECTED))
        {
            Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>()
                    {
                        @Override
                        public void call(Long time)
                        {
                            // The connecting icon is used even when the state is DISCONNECTED, so
                            // both states show the same waiting animation.
                            int sensorIcon = SensorIconHelper.getInstance().getSensorIcon(ConnState.CONNECTING);
                            Drawable drawable = getResources().getDrawable(sensorIcon);
                            mActionBar.getSensorView().setImageDrawable(drawable);
                            if (drawable instanceof AnimationDrawable)
                            {
                                ((AnimationDrawable) drawable).start();
                            }
                        }
                    }, new Action1<Throwable>()
                    {
                        @Override
                        public void call(Throwable throwable)
                        {
                            throwable.printStackTrace();
                        }
                    });

            // show the error icon if the sensor is still not connected after 30 seconds
            connectionSubscription = Observable.timer(30 * 1000, TimeUnit.MILLISECONDS).observeOn(
                    AndroidSchedulers.mainThread()).subscribe(new Action1<Long>()
            {
                @Override
                public void call(Long time)
                {
                    if (BthManager.getInstance().getConnState() != ConnState.CONNECTED && !hidden)
                    {
                        int sensorIcon = SensorIconHelper.getInstance().getSensorIcon(ConnState.ERROR);
                        Drawable sensorDrawable = mActionBar.getSensorView().getDrawable();
                        if (sensorDrawable != null && sensorDrawable instanceof AnimationDrawable)
                        {
                            ((AnimationDrawable) sensorDrawable).stop();
                        }
                        Drawable drawable = getResources().getDrawable(sensorIcon);
                        mActionBar.getSensorView().setImageDrawable(drawable);
                    }
                }
            });
        }
    }

    @Override
    public void showTitle(String title)
    {
        ToastUtils.showAnimatedToast(getActivity(), R.drawable.toast_confirm, title);
    }

    @Override
    public void showResult(int holeNum, String score, String par)
    {

    }

    @Override
    public void showGame(Game game)
    {
        // Only the round's creator, matched against the main user's s_id, may delete players or
        // see the add-player control.
        boolean canDelete = game.getCreator_id().equals(UserManager.getInstance().getMainUser().getS_id());
        mLayoutPlayers.setCanDeleteUser(canDelete);
        mLayoutPlayers.setShowAddPlayer(canDelete);
        presenter.removeGame(RoundDataUtil.getGameId().longValue());
    }

    public void onViewClick(View view)
    {
        long roundId = RoundDataUtil.getGameId();
        switch (view.getId())
        {
            case R.id.view_end_round:
                ActivityNavigator.openRoundEndForResult(getActivity(), roundId);
                break;
            case R.id.view_score_record:
                ActivityNavigator.openRoundScoreCard(getActivity(), roundId);
                break;
            case R.id.view_video_record:
                // Video needs the camera, audio and storage permissions together. If any is
                // missing, all three are requested and the video screen opens only once all are
                // granted; the confirm and cancel callbacks do nothing.
                if (PermissionManager.getInstance(getActivity()).hasPermissions(
                        getActivity(),
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE))
                {
                    ActivityNavigator.openRoundVideo(getActivity(), 1, roundId);
                }
                else
                {
                    PermissionManager.getInstance(this.getActivity()).requestPermissions(
                            this.getActivity(),
                            ZeppApplication.getAppContext().getString(R.string.s_use_video_with_zepp),
                            ZeppApplication.getAppContext().getString(R.string.s_give_the_zepp_app_permission_to),
                            new PermissionManager.PermissionCallback()
                            {
                                @Override
                                public void onAllGranted()
                                {
                                    ActivityNavigator.openRoundVideo(getActivity(), 1, roundId);
                                }
                            },
                            new AlertDialogHelper.ConfirmCallback()
                            {
                                @Override
                                public void onConfirm()
                                {
                                }

                                @Override
                                public void onCancel()
                                {

                                }
                            },
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
            case R.id.iv_location:
                toggleLocation();
                break;
        }
    }

    @Override
    public void showPlayers(List<GameUser> players)
    {
        // An empty list leaves both the layout and the stored player id unchanged; otherwise the
        // first player becomes the default player id.
        if (players.size() > 0)
        {
            mLayoutPlayers.setPlayersData(players);
            // set default player information
            RoundDataUtil.setPlayerId(players.get(0).getS_id());
        }

    }

    @Override
    public void onMapLoaded()
    {
        // Marks the map as ready so later showMedia calls redraw the markers. mediaItems may still
        // be null here, in which case only the capture marker is added.
        pendingInvite = true;
        if (useGoogleMap)
        {
            googleMapFragment.addMarkers(addCaptureItem(mediaItems));
        }
        else
        {
            mapPresenter.addMarkers(addCaptureItem(mediaItems));
        }
    }

    private void toggleLocation()
    {
        // Both maps receive the current gameId first; the Google map then moves to its default
        // location and GaoDe to the current location.
        if (useGoogleMap)
        {
            googleMapFragment.setGameId(gameId);
            googleMapFragment.moveToDefaultLocation();
        }
        else
        {
            mapPresenter.setRoundId(gameId);
            mapPresenter.moveToCurrentLocation();
        }
    }
}
