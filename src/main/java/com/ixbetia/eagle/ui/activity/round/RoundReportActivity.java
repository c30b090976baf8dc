/*
 * Shows the report for one round or driving-range session: a top bar, a header with avatar, par
 * info, hole count, venue and time, a confirm/reject strip, three tabs (library, statistics, map)
 * and a video player that slides down from above the content. The intent supplies the game id, the
 * round type (1 by default, 2 titled as driving range) and a user sid, falling back to the main
 * user's sid when none is passed. A ReportPresenter does the loading and reports back through the
 * ReportView callbacks such as showReportTitle, showMapMedia and onReportEmpty; onResume reloads
 * the title and report every time the screen returns. playVideo slides the player in and its close
 * callback slides it out, both animating the top margin against a height measured once after
 * layout. Sharing runs either through ShareLibActivity and back into onActivityResult, or straight
 * to ShareToFeedActivity through its static sharedData field.
 */
package com.ixbetia.eagle.ui.activity.round;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Game;
import com.ixbetia.eagle.data.dao.MetaInfo;
import com.ixbetia.eagle.ui.activity.base.TabStyleActivity;
import com.ixbetia.eagle.ui.activity.share.ShareToFeedActivity;
import com.ixbetia.eagle.ui.fragment.round.ReportMapFragment;
import com.ixbetia.eagle.ui.fragment.round.ReportStatisticsFragment;
import com.ixbetia.eagle.ui.fragment.round.RoundLibraryFragment;
import com.ixbetia.eagle.ui.view_model.base.BaseCardItem;
import com.ixbetia.eagle.ui.view_model.round.HighlightVideoRowItem;
import com.ixbetia.eagle.ui.view_model.round.MediaDataItem;
import com.ixbetia.eagle.ui.view_model.round.ReportTitle;
import com.ixbetia.eagle.ui.widget.VideoPlayView;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.sharelibrary.AlbumItem;
import com.ixbetia.sharelibrary.ShareLibActivity;
import com.ixbetia.zplcommon.CommonEventEmitter;
import com.ixbetia.zplcommon.entity.ShareData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActionCallback;
import unnamed.AnalyticsTracker;
import unnamed.ActivityNavigator;
import unnamed.ChoicePopupWindow;
import unnamed.CommonDialog;
import unnamed.FeedShareHelper;
import unnamed.DateFormatUtil;
import unnamed.FileUtils2;
import unnamed.GameVideoManager;
import unnamed.ImageLoader;
import unnamed.JsonUtils;
import unnamed.LoadingBaseFragment;
import unnamed.Logger2;
import unnamed.MediaTagCallback;
import unnamed.ReportContract;
import unnamed.ReportPresenter;
import unnamed.RoundReportFragment;
import unnamed.SnackbarUtils;
import unnamed.SwingVideoHelper;
import unnamed.ToastUtils;
import unnamed.UrlUtils;
import unnamed.VideoCacheUtil;
import unnamed.VideoFileUtil;
import unnamed.VideoSource;

public class RoundReportActivity extends TabStyleActivity implements ReportContract.ReportView {
    /**
     * These fields are filled and cleared by RoundReportActivity$$ViewBinder, which assigns them
     * directly from the same package, so they stay package-visible and keep these exact types;
     * they are null after the binder's unbind.
     */
    ImageView mIvLeft;
    TextView  mTvTitle;
    ImageView mIvShareIcon;
    ImageView mIvDeleteIcon;
    ImageView mIvUserAvatar;
    TextView  mTvParInfo;
    TextView  mTvHoleCnt;
    TextView  mTvGolfCourse;
    TextView  mTvTime;
    View      mLayoutTopBar;
    VideoPlayView mPlayView;
    LinearLayout  mLayoutTagUser;
    LinearLayout  mLayoutComfirm;
    LinearLayout  mLayoutRootCourse;
    View          mBottomView;
    LinearLayout  mLayoutComfirmButton;
    TextView      mTvConfirmPending;
    TextView      mTvMessage;
    View          mLayoutGolfCourse;
    /**
     * Created in onCreate; every load, confirm, reject and delete action on this screen goes
     * through it.
     */
    private ReportContract.ReportPresenterApi presenter;
    /**
     * Game id from the "game_id" extra; 0 when the extra is absent.
     */
    private Long       gameId;
    /**
     * Last non-null title delivered to showReportTitle; it stays null until the first title load,
     * which is why the player's share callback and the golf-course click check it.
     */
    private ReportTitle    reportTitle;
    /**
     * Kept as a field so the dialog's own button listeners can dismiss it.
     */
    private CommonDialog deleteDialog;
    /**
     * 1 unless the intent says otherwise; 2 disables the map tab, sets the driving-range title,
     * blanks the hole count and turns off user tagging in the player.
     */
    private int            roundType;
    private Long           userSid;   //此次会合的userSid

    /**
     * Written by the expand and collapse animators on each frame; playVideo reads it to skip
     * expanding a player that is already down.
     */
    private boolean playViewExpanded;
    /**
     * 0 means the player has not been measured yet; the layout listener set up in initTabs fills
     * it once and then removes itself.
     */
    private int playViewHeight = 0;

    public int getRoundType() {
        return roundType;
    }


    public Long getUserSid() {
        return userSid;
    }

    /**
     * The expand or collapse animation currently in use; cancelSlideAnimator stops a running one
     * before a new one starts, so two animators never set the margin at once.
     */
    private ValueAnimator slideAnimator;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, since binding looks the views up in this
        // content.
        setContentView(R.layout.activity_round_report);
        ButterKnife.bind(this);
        // The presenter must exist before loadData, which asks it for the remote report.
        presenter = new ReportPresenter(this);
        Intent intent = getIntent();
        // getLongExtra returns a primitive, so a missing extra gives 0 rather than null.
        gameId = intent.getLongExtra("game_id", 0);
        roundType = intent.getIntExtra("round_type", 1);
        userSid = intent.getLongExtra("USER_S_ID", 0);
        // A 0 sid means no user was passed, so the report is shown as the main user's own; with no
        // USER_S_ID extra the share and delete icons therefore stay visible.
        if (userSid == null || userSid == 0) {
            userSid = UserManager.getInstance().getMainUser().getS_id();
        }
        // initTabs runs after roundType and userSid are set, because it picks the title and hides
        // icons based on them.
        initTabs();

        loadData();

        setVideoListener();
    }

    @Override public void onResume() {
        super.onResume();
        // Title and report are reloaded on every resume, so changes made in screens opened from
        // here appear on return.
        presenter.loadReportTitle(userSid, gameId, roundType);
        presenter.loadReport(gameId, roundType);
    }

    public ReportContract.ReportPresenterApi getPresenter() {
        return presenter;
    }


    private void loadData() {
        loadReport();
    }

    public void loadReport() {
        // Public, so code outside this class can ask for a fresh remote fetch of the same game.
        presenter.fetchRemoteReport(gameId);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The presenter is unsubscribed after the activity is destroyed; the null check covers
            // the case where it was never assigned.
            presenter.unSubscribe();
        }
    }

    @Override public void initTabs() {
        super.initTabs();

        mIvLeft.setImageResource(R.drawable.common_topnav_back);
        mIvShareIcon.setImageResource(R.drawable.general_share_white);
        mIvDeleteIcon.setImageResource(R.drawable.general_delete_white);

        if (roundType == 2) {

            // Index 2 is the map tab, following the order in getFragments.
            disableTab(2);
            mTvTitle.setText(R.string.s_driving_range);
        } else {
            mTvTitle.setText(R.string.s_round);
        }

        enableTabTitles();
        // The library tab, index 0, is the starting tab.
        selectTab(0);

        // Viewing another user's report hides delete and share; for example userSid 42 with a main
        // user sid of 7 hides both icons.
        if (userSid != null
                && userSid.longValue() != UserManager.getInstance().getMainUser().getS_id()) {
            mIvDeleteIcon.setVisibility(View.GONE);
            mIvShareIcon.setVisibility(View.GONE);
        }

        // once the height is known, hide the player above the top by its own height
        mPlayView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override public void onGlobalLayout() {
                        Logger2.debug(logTag, "getViewTreeObserver() " + playViewHeight);

                        // Global layout fires on every layout pass; the guard measures only once,
                        // and if the first pass reports height 0 the listener stays registered
                        // until a later pass gives a real height. With a height of 600 the top
                        // margin becomes -600, placing the player fully above its slot.
                        if (playViewHeight == 0) {

                            playViewHeight = mPlayView.getHeight();
                            RelativeLayout.LayoutParams lp =
                                    (RelativeLayout.LayoutParams) mPlayView.getLayoutParams();
                            lp.setMargins(0, -playViewHeight, 0, 0);
                            mPlayView.setLayoutParams(lp);

                            mPlayView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                });
    }

    /**
     * Set true only when the player's edit action opens the swing video editor; every other player
     * action and every onViewClick clears it.
     */
    private boolean inVideoMode;

    private void setVideoListener() {
        // Handles the player's own buttons: close, tag, container tap, share, error, delete and
        // edit.
        mPlayView.setVideoPlayerListener(new VideoPlayView.VideoPlayListener() {
            @Override public void onCloseClicked() {
                // Closing pauses and resets the player, slides it back up and empties the tag-user
                // row.
                inVideoMode = false;
                if (mPlayView != null) {
                    mPlayView.pauseIfPlaying();
                    mPlayView.resetState();
                }
                collapsePlayView();

                if (mLayoutTagUser != null) {
                    mLayoutTagUser.removeAllViews();
                }
            }

            @Override public void onTagClicked(String sid) {
                inVideoMode = false;
                // The sid string is parsed as a long, so a non-numeric sid throws
                // NumberFormatException. A successful tag reloads the report so the change
                // appears; a failure is ignored.
                GameVideoManager.getInstance()
                        .showTagUsers(RoundReportActivity.this, gameId, mLayoutTagUser,
                                Long.parseLong(sid), new MediaTagCallback() {
                                    @Override public void onSuccess(String resultMsg) {
                                        presenter.loadReport(gameId, roundType);
                                    }


                                    @Override public void onFailure(String errorMsg) {

                                    }
                                });
            }

            @Override public void onContainerClicked() {
                // Tapping the player container only closes an open tag-user row.
                inVideoMode = false;
                if (mLayoutTagUser != null) {
                    mLayoutTagUser.removeAllViews();
                }
            }

            @Override public void onShareClicked(String sid) {
                inVideoMode = false;
                MetaInfo info = DBManager.getInstance().findMetaInfoById(Long.parseLong(sid));
                // Loading is shown here and ended by the share helper's onReady or onSkipped, or
                // by onErrorMessage.
                RoundReportActivity.this.showLoading();

                VideoSource videoSource = mPlayView.getVideoSource();
                // An http url with a title is replaced by the cached local path looked up by that
                // title before sharing.
                if (videoSource.url != null && UrlUtils.isHttpUrl(
                        videoSource.url) && videoSource.title != null) {
                    videoSource.url = VideoCacheUtil.getCachedVideoPath(
                            ZeppApplication.getAppContext(), videoSource.title);
                }

                // reportTitle is set only by showReportTitle. If the title has not loaded yet,
                // the venue name is passed as null and the venue id as 0.
                String venueName = reportTitle != null ? reportTitle.getVenueName() : null;
                long venueId = reportTitle != null ? reportTitle.getVenueId() : 0L;

                FeedShareHelper helper = new FeedShareHelper();
                helper.share(info, videoSource, venueName, venueId, new FeedShareHelper.FeedShareCallback() {
                    @Override public void onReady(ShareData shareData) {
                        RoundReportActivity.this.dismissLoading();
                        // The share payload goes through ShareToFeedActivity's static field, not
                        // the intent, so it is set before the activity is started.
                        ShareToFeedActivity.sharedData = JsonUtils.toJson(shareData);
                        Intent intent =
                                new Intent(RoundReportActivity.this, ShareToFeedActivity.class);
                        RoundReportActivity.this.startActivity(intent);
                    }


                    @Override public void onSkipped() {
                        RoundReportActivity.this.dismissLoading();
                    }
                });
            }


            @Override public void onErrorMessage(String msg) {
                // Also ends the loading state that a share started.
                RoundReportActivity.this.dismissLoading();
                ToastUtils.showAnimatedToast(RoundReportActivity.this, R.drawable.toast_warning,
                        msg);
            }

            @Override public void onDeleteConfirmed(int mediaType, String mediaId) {
                inVideoMode = false;
                GameVideoManager vm = GameVideoManager.getInstance();
                vm.deleteMedia(mediaType, Long.parseLong(mediaId), new ActionCallback() {
                    // Loading and a progress reset happen when the delete starts; onFinish hides
                    // loading and reloads the report whether or not the delete succeeded.
                    @Override public void onStart() {
                        RoundReportActivity.this.showLoading();
                        if (mPlayView != null) {
                            mPlayView.resetProgress();
                        }
                    }


                    @Override public void onFinish(boolean deleted) {
                        RoundReportActivity.this.dismissLoading();
                        presenter.loadReport(gameId, roundType);
                    }
                });
            }

            @Override public void onEditClicked(VideoSource videoInfo) {
                inVideoMode = true;
                // Edit pauses instead of resetting, so the player keeps its source and position
                // while the editor is open.
                mPlayView.pauseVideo();
                SwingVideoHelper.getInstance().openSwingVideo(RoundReportActivity.this, videoInfo);
            }
        });
    }

    @Override public void showReportTitle(ReportTitle reportTitle) {
        // A null title is ignored, so the header and the stored reportTitle keep their previous
        // state.
        if (reportTitle == null) {
            return;
        }
        this.reportTitle = reportTitle;
        // Three header states: the confirm strip with a "score logged" message, the strip with a
        // pending tip and its buttons hidden, or the normal course header.
        if (reportTitle.isShowConfirmView()) {
            mLayoutRootCourse.setVisibility(View.GONE);
            mLayoutComfirm.setVisibility(View.VISIBLE);

            String userName = reportTitle.getUserName();
            Long time = reportTitle.getLoggedTime();
            // A missing logged time becomes an empty string in the message rather than being
            // formatted.
            String loggedTime = (time != null) ? DateFormatUtil.formatTimeOrToday(time) : "";
            mTvMessage.setText(getString(R.string.zt_var_score_logged, userName, loggedTime));
        } else if (reportTitle.isShowScoreComfirmTip()) {
            mTvConfirmPending.setVisibility(View.VISIBLE);
            mLayoutRootCourse.setVisibility(View.GONE);
            mLayoutComfirm.setVisibility(View.VISIBLE);
            mLayoutComfirmButton.setVisibility(View.GONE);
        } else {
            mLayoutComfirm.setVisibility(View.GONE);
            mLayoutRootCourse.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(reportTitle.getAvatar())) {
            ImageLoader.loadImage(this, mIvUserAvatar, reportTitle.getAvatar());
        } else {
            ImageLoader.loadImageRes(this, mIvUserAvatar, R.drawable.common_defaultportrait_128);
        }
        mTvParInfo.setText(reportTitle.getParInfo());

        // Only round type 1 shows a hole count, e.g. 18 holes gives "18 " followed by the holes
        // string; other types clear the text.
        if (roundType == 1) {
            mTvHoleCnt.setText(reportTitle.getHoles() + " " + getString(R.string.s_holes));
        } else {
            mTvHoleCnt.setText("");
        }

        // INVISIBLE rather than GONE keeps the venue row's space in the layout when there is no
        // venue name.
        if (TextUtils.isEmpty(reportTitle.getVenueName())) {
            mLayoutGolfCourse.setVisibility(View.INVISIBLE);
        } else {
            mLayoutGolfCourse.setVisibility(View.VISIBLE);
            mTvGolfCourse.setText(reportTitle.getVenueName());
        }
        mTvTime.setText(reportTitle.getTime());
    }

    @Override public void onScoreConfirmed() {
        this.dismissLoading();
        SnackbarUtils.showSnackbar(this, getString(R.string.s_score_confirm), null);
        // Only the title is reloaded, which is enough for the header to leave its confirm state.
        presenter.loadReportTitle(userSid, gameId, roundType);
    }

    @Override public void onCloseRequested() {
        this.dismissLoading();
        //关闭这一次进入
        this.finish();
    }

    @Override public void showProgress() {
        showLoading();
    }


    @Override public void hideLoading() {
        dismissLoading();
    }

    @Override public void showWarningToast(String msg) {
        ToastUtils.showAnimatedToast(this, R.drawable.toast_warning, msg);
    }

    /**
     * Media reaches the map only when the map tab's fragment is current; otherwise the list is
     * dropped. The update is posted to the UI thread and skipped once the activity is finishing.
     */
    @Override public void showMapMedia(final List<MediaDataItem> videos) {
        LoadingBaseFragment fragment = this.getCurrentTabFragment();

        if (fragment instanceof ReportMapFragment) {
            final ReportMapFragment mapFragment = (ReportMapFragment) fragment;

            runOnUiThread(new Runnable() {
                @Override public void run() {
                    if (!RoundReportActivity.this.isFinishing()) {
                        mapFragment.setVideos(videos);
                    }
                }
            });
        }
    }

    /**
     * Receives clicks for the six ids wired by the view binder; the id decides the action.
     */
    public void onViewClick(View v) {
        inVideoMode = false;
        switch (v.getId()) {
            case R.id.iv_top_bar_left:
                this.finish();
                break;
            case R.id.iv_second_right:
                shareHighlights();
                break;
            case R.id.iv_reject:
                // Rejecting offers two choices: the first opens the round-end screen for this game
                // with arguments 0 and 6, the second sends the reject to the presenter.
                final ChoicePopupWindow dialog = new ChoicePopupWindow(this);
                dialog.setFirstOptionText(getString(R.string.s_modify_round_score));
                dialog.setSecondOptionText(getString(R.string.s_not_in_round));
                dialog.setOutsideTouchable(true);
                dialog.setOnFirstOptionClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        dialog.dismiss();
                        ActivityNavigator.openRoundEndWithPosition(RoundReportActivity.this, gameId,
                                0, 6);
                    }
                });

                dialog.setOnSecondOptionClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        dialog.dismiss();
                        presenter.rejectMatchReport(gameId);
                    }
                });
                dialog.showAt(mBottomView);
                break;
            case R.id.iv_accept:
                // Accepting goes straight to the presenter; the reply arrives in onScoreConfirmed.
                presenter.confirmMatchReport(gameId);
                break;

            case R.id.iv_top_bar_right:
                // A new dialog is built on each tap; its top button quits the game with loading
                // shown, and its bottom button only dismisses it.
                deleteDialog = new CommonDialog(this);
                deleteDialog.setDefaultButtonStyle();
                deleteDialog.setTitle(R.string.str_offline_discard_attention_title);
                deleteDialog.setContentTextRes(R.string.s_delete_round_content);
                deleteDialog.setTopButtonTextRes(R.string.str_common_button_delete);
                deleteDialog.setBottomButtonTextRes(R.string.s_cancel);
                deleteDialog.setTopButtonListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        deleteDialog.dismiss();
                        RoundReportActivity.this.showLoading();
                        presenter.quitGame(gameId);
                    }
                });
                deleteDialog.setBottomButtonListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        deleteDialog.dismiss();
                    }
                });
                deleteDialog.show();
                break;

            case R.id.layout_golf_course:
                // Nothing happens without a loaded title or with a venue id that is null or 0;
                // otherwise the "court" scene is opened with the venue id passed as an int.
                if (reportTitle == null || reportTitle.getVenueId() == null
                        || reportTitle.getVenueId() == 0) {
                    return;
                }
                WritableMap map = new WritableNativeMap();
                map.putInt("venueId", reportTitle.getVenueId().intValue());
                CommonEventEmitter.getInstance().openScene("court", map);
                break;
        }
    }

    /**
     * Collects the media from highlight video rows into AlbumItems and opens ShareLibActivity with
     * request code 10; the chosen item comes back through onActivityResult.
     */
    private void shareHighlights() {
        List<BaseCardItem> items = presenter.getCardItems(null);

        List<AlbumItem> albumItems = new ArrayList<>();
        for (BaseCardItem item : items) {
            // Item type 1 is skipped, and only highlight video rows are cast and read.
            if (item.itemType != 1) {
                if (item.itemType == BaseCardItem.HITHLITHT_VIDEO) {
                    HighlightVideoRowItem row = (HighlightVideoRowItem) item;

                    for (int i = 0; i < row.videos.size(); i++) {
                        MediaDataItem mItem = row.videos.get(i);

                        AlbumItem albumItem = new AlbumItem();
                        // Media type 1 is a video: the local video path is preferred over the
                        // remote url, and the local image is preferred over the thumbnail.
                        if (mItem.getMediaType() == 1) {
                            if (!TextUtils.isEmpty(mItem.getVideoPath())) {
                                albumItem.setVideoUrl(mItem.getVideoPath());
                            } else {
                                albumItem.setVideoUrl(mItem.getVideoUrl());
                            }

                            if (UrlUtils.isHttpUrl(albumItem.getVideoUrl())) {
                                if (!VideoFileUtil.deleteVideo(albumItem.getVideoUrl())) {
                                    if (!FileUtils2.fileExists(mItem.getVideoPath())) {
                                        continue;
                                    }
                                }
                            }

                            if (!TextUtils.isEmpty(mItem.getLocalImagePath())) {
                                albumItem.setVideoThumbUrl(mItem.getLocalImagePath());
                            } else {
                                albumItem.setVideoThumbUrl(mItem.getThumbnail());
                            }

                            if (!TextUtils.isEmpty(mItem.getLocalImagePath())) {
                                albumItem.setImageLocalPath(mItem.getLocalImagePath());
                            }

                            albumItem.setPhoto(false);
                            if (!TextUtils.isEmpty(mItem.getFileKey())) {
                                albumItem.setVideoFileKey(mItem.getFileKey());
                            }

                            if (mItem.getMetaSid() != null) {
                                albumItem.setSid(mItem.getMetaSid());
                            }
                        } else if (mItem.getMediaType() == 2) {
                            albumItem.setPhotoUrl(mItem.getPhoto());
                            albumItem.setPhoto(true);

                            if (!TextUtils.isEmpty(mItem.getFileKey())) {
                                albumItem.setImageFileKey(mItem.getFileKey());
                            }

                            if (!TextUtils.isEmpty(mItem.getLocalImagePath())) {
                                albumItem.setImageLocalPath(mItem.getLocalImagePath());
                            }
                        }

                        // The video id is set only for a positive meta sid, so null or 0 leaves it
                        // unset.
                        if (mItem.getMetaSid() != null && mItem.getMetaSid() > 0) {
                            albumItem.setVideoId(mItem.getMetaSid());
                        }

                        albumItems.add(albumItem);
                    }
                }
            }
        }


        Intent intent = new Intent(this, ShareLibActivity.class);
        intent.putExtra("preview_video_size_mode", 1);
        Bundle bundleSerial = new Bundle();
        // The list is an ArrayList, which is Serializable, so the cast holds.
        bundleSerial.putSerializable("data", (Serializable) albumItems);
        intent.putExtras(bundleSerial);

        intent.putExtra("is_use_system_camera", false);
        intent.putExtra("param_system_lib_support_type", 3);
        //camera's entry
        intent.putExtra("camera_class", "com.ixbetia.eagle.ui.activity.round.RoundVideoActivity");
        Bundle ex = new Bundle();
        ex.putInt("start_video_mode", 7);
        intent.putExtra("camera_class_argument", ex);

        // Request code 10 pairs with result code 20 in onActivityResult.
        startActivityForResult(intent, 10);
    }

    /**
     * Builds the feed-share payload from the returned album item plus the title's venue and par
     * info, and stores it in ShareToFeedActivity's static field. It expects reportTitle to have
     * been set by showReportTitle, because it reads it directly.
     */
    private void fillShareData(AlbumItem item) {
        ShareData shareData = new ShareData();
        shareData.setLocationText(reportTitle.getVenueName());
        if (reportTitle.getVenueId() != null) {
            shareData.setVenueId(reportTitle.getVenueId());
        }

        shareData.setImageFileKey(item.getImageFileKey());
        shareData.setVideoFileKey(item.getVideoFileKey());

        shareData.setMediaId(item.getVideoId());
        shareData.setVideoUrl(item.getVideoUrl());
        shareData.setVideoThumbnailUrl(item.getVideoThumbUrl());

        // The game's server id comes from the local database and is left unset when no row exists
        // for gameId.
        Game game = DBManager.getInstance().findGameById(gameId);
        if (game != null) {
            shareData.setGolfGameId(game.getS_id());
        }
        ShareData.Data shareBody = new ShareData.Data();
        shareBody.setText(reportTitle.getParInfo());

        shareBody.setImageUrl("");
        shareData.setData(shareBody);
        ShareToFeedActivity.sharedData = JsonUtils.toJson(shareData);
    }

    /**
     * Prepares the player for one media item: it clears tags, resets state, marks ownership from
     * canTag, slides the player in if needed, and hands over a video or an image source depending
     * on mediaType.
     */
    public void playVideo(Long mediaId, String videoPath, String videoTitle, boolean canTag,
            long videoTime, String url, String localImagePath, int mediaType) {
        mLayoutTagUser.removeAllViews();

        mPlayView.resetState();

        if (canTag) {
            mPlayView.unmarkOwnedByOthers();
        } else {
            mPlayView.markOwnedByOthers();
        }

        if (!playViewExpanded) {
            expandPlayView();
        }

        // Tagging is allowed for every round type except 2.
        mPlayView.setCanTagUser(this.roundType != 2);

        VideoSource videoSource = new VideoSource(String.valueOf(mediaId), videoPath, null);
        videoSource.durationMs = videoTime;

        if (mediaType == 1) {
            mPlayView.showMagicIcon();
            videoSource.setTitle(videoTitle);

            // For a video the preview path is the local image when present, otherwise the url.
            videoSource.localPath =
                    (TextUtils.isEmpty(localImagePath)) ? url : localImagePath;

            mPlayView.setSource(videoSource);
        } else {
            mPlayView.hideMagicIcon();
            // For a photo the shown path is the local image when present, otherwise videoPath.
            videoSource.localPath = TextUtils.isEmpty(localImagePath) ? videoPath : localImagePath;
            mPlayView.setImageSource(videoSource);
        }
    }

    /**
     * Animates the value 0 to playViewHeight over 500 ms and sets the top margin to value minus
     * height, moving it from -height to 0; with a height of 600, a value of 150 gives a margin of
     * -450.
     */
    private void expandPlayView() {
        cancelSlideAnimator();

        slideAnimator = ValueAnimator.ofInt(0, playViewHeight);
        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
                playViewExpanded = true;
                int animatorValue = (Integer) valueAnimator.getAnimatedValue();
                Logger2.debug(logTag, "animatorValue= " + animatorValue + " playViewHeight= "
                        + mPlayView.getHeight());
                RelativeLayout.LayoutParams lp =
                        (RelativeLayout.LayoutParams) mPlayView.getLayoutParams();
                lp.topMargin = animatorValue - playViewHeight;
                mPlayView.setLayoutParams(lp);
            }
        });
        slideAnimator.setDuration(500);
        slideAnimator.setTarget(mPlayView);

        slideAnimator.start();
    }

    /**
     * Animates the same 0 to playViewHeight range but sets the margin to -value, moving it from 0
     * to -height; with a height of 600, the midpoint of 300 gives a margin of -300.
     */
    private void collapsePlayView() {
        cancelSlideAnimator();

        slideAnimator = ValueAnimator.ofInt(0, playViewHeight);
        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
                playViewExpanded = false;
                int animatorValue = (Integer) valueAnimator.getAnimatedValue();
                Logger2.debug(logTag, "animatorValue= " + animatorValue + " playViewHeight= "
                        + mPlayView.getHeight());
                RelativeLayout.LayoutParams lp =
                        (RelativeLayout.LayoutParams) mPlayView.getLayoutParams();
                lp.topMargin = -animatorValue;
                mPlayView.setLayoutParams(lp);
            }
        });
        slideAnimator.setDuration(500);
        slideAnimator.setTarget(mPlayView);

        slideAnimator.start();
    }

    /**
     * Only a running animator is cancelled and dropped; a finished one stays referenced until the
     * next expand or collapse replaces it.
     */
    private void cancelSlideAnimator() {
        if (slideAnimator != null && slideAnimator.isRunning()) {
            slideAnimator.cancel();
            slideAnimator = null;
        }
    }


    /**
     * This order fixes the tab indices (0 library, 1 statistics, 2 map) used by selectTab and
     * disableTab; getTabIcon and getTabTitle list their entries in the same order.
     */
    @Override public Class[] getFragments() {
        return new Class[] {
                RoundLibraryFragment.class, ReportStatisticsFragment.class,
                ReportMapFragment.class
        };
    }

    @Override public List<Integer> getTabIcon() {
        List<Integer> ds = new ArrayList<>();
        ds.add(R.drawable.report_video);
        ds.add(R.drawable.report_stats);
        ds.add(R.drawable.report_map);

        return ds;
    }

    @Override public List<String> getTabTitle() {
        List<String> ds = new ArrayList<>();
        ds.add(getString(R.string.s_library));
        ds.add(getString(R.string.profile_statstics));
        ds.add(getString(R.string.s_map));

        return ds;
    }

    @Override public void onReportEmpty() {
        // An empty report switches to the statistics tab.
        selectTab(1);
    }

    @Override public void openShareLibrary(List<AlbumItem> items) {
        // A null list is ignored; otherwise the list is copied into an ArrayList so it can go into
        // the bundle, and ShareLibActivity is opened with request code 1003.
        if (items == null) {
            return;
        }
        AnalyticsTracker.trackClickEffectIcon();

        Intent intent = new Intent(this, ShareLibActivity.class);
        intent.putExtra("preview_video_size_mode", 1);
        Bundle bundleSerial = new Bundle();
        bundleSerial.putSerializable("data", new ArrayList<Serializable>(items));
        intent.putExtras(bundleSerial);

        intent.putExtra("is_use_system_camera", false);
        intent.putExtra("param_system_lib_support_type", 1);

        intent.putExtra("camera_class", "com.ixbetia.eagle.ui.activity.round.RoundVideoActivity");
        intent.putExtra("param_need_upload", false);
        Bundle ex = new Bundle();
        ex.putInt("start_video_mode", 4);
        ex.putInt("start_video_mode", 8);
        intent.putExtra("camera_class_argument", ex);
        startActivityForResult(intent, 1003);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 20 counts as a selection for both requests: code 10 fills the share payload
        // and opens the feed share, and code 1003 imports the chosen album video.
        if (requestCode == 10 && resultCode == 20) {
            if (data != null) {
                AlbumItem serialItem = (AlbumItem) data.getSerializableExtra("data");
                fillShareData(serialItem);
                Intent intent = new Intent(RoundReportActivity.this, ShareToFeedActivity.class);
                RoundReportActivity.this.startActivity(intent);
            }
        } else if (requestCode == 1003 && resultCode == 20) {
            SwingVideoHelper helper = SwingVideoHelper.getInstance();

            AlbumItem item = (AlbumItem) data.getSerializableExtra("data");
            helper.importAlbumVideo(RoundReportActivity.this, item, new SwingVideoHelper.ErrorCallback() {
                @Override public void onError(final String errorMessage) {
                    // Empty error messages are dropped; others are posted to the UI thread as a
                    // warning toast.
                    if (!TextUtils.isEmpty(errorMessage)) {
                        runOnUiThread(new Runnable() {
                            @Override public void run() {
                                ToastUtils.showAnimatedToast(RoundReportActivity.this,
                                        R.drawable.toast_warning, errorMessage);
                            }
                        });
                    }
                }
            });
        }
    }

    @Override public void onEmptyLibrary() {
        LoadingBaseFragment fragment = this.getCurrentTabFragment();

        // Only a RoundReportFragment on the current tab has its selection cleared, by passing
        // null, on the UI thread while the activity is not finishing.
        if (fragment instanceof RoundReportFragment) {
            final RoundReportFragment reportFragment = (RoundReportFragment) fragment;

            runOnUiThread(new Runnable() {
                @Override public void run() {
                    if (!RoundReportActivity.this.isFinishing()) {
                        reportFragment.onItemIdSelected(null);
                    }
                }
            });
        }
    }

    public Long getGameId() {
        return gameId;
    }
}
