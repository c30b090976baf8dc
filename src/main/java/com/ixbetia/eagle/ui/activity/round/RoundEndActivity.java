/*
 * Runs the end-of-round screen for one game. It lists the players, lets the selected player's
 * total holes, par and final score be edited, attaches a score card photo and picks a course
 * location. onCreate reads the game_id, select_position and from extras, subscribes a
 * ScoreCardPresenter and asks it for the round; the presenter answers through the ScoreDetailView
 * callbacks such as showGame, showPlayers and showScores. The players list and the indexes
 * selectedPosition and currentPlayerIndex are shared by the selection listener, the three text
 * watchers and submitScores, and each clamps its index to the list before use. Submitting saves
 * the note and the current player's scores, and the presenter's replies end in onRoundSaved, which
 * opens the round report and finishes. The from value 3 or 6 changes titles, buttons and the save
 * path.
 */
package com.ixbetia.eagle.ui.activity.round;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixbetia.BthManager;
import com.ixbetia.ble.ui.activity.OfflineDataActivity;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Game;
import com.ixbetia.eagle.data.dao.GameUser;
import com.ixbetia.eagle.data.entity.CourseMapData;
import com.ixbetia.eagle.net.response.ScoresResponse;
import com.ixbetia.eagle.service.GPSService;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.view_model.round.GetFinalScoreByScoreCard;
import com.ixbetia.eagle.ui.view_model.round.MediaDataItem;
import com.ixbetia.eagle.ui.widget.CourseMapLayout;
import com.ixbetia.eagle.ui.widget.EditScoreLayout;
import com.ixbetia.eagle.ui.widget.RoundPlayersLayout;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.zplcommon.CommonEventEmitter;

import java.io.File;
import java.util.List;
import java.util.Map;

import unnamed.ActivityNavigator;
import unnamed.AnalyticsTracker;
import unnamed.AppConstants;
import unnamed.AvatarImagePicker;
import unnamed.DeviceSyncLauncher;
import unnamed.DimenUtils;
import unnamed.EventDispatcher;
import unnamed.FileUtils;
import unnamed.GameIdUpdateEvent;
import unnamed.ImageLoader;
import unnamed.LogTags;
import unnamed.Logger2;
import unnamed.SportConstants;
import unnamed.RoundDataUtil;
import unnamed.ScoreCardPresenter;
import unnamed.ScoreContract;
import unnamed.SensorFlags;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.VideoFileUtil;

public class RoundEndActivity extends BaseActivity implements ScoreContract.ScoreDetailView {

    /**
     * Every field here is filled by RoundEndActivity$$ViewBinder when ButterKnife.bind runs in
     * onCreate, and nulled again by its unbinder.
     */
    @BindView(R.id.iv_top_bar_left) ImageView mIvBack;
    @BindView(R.id.layout_players) RoundPlayersLayout mLayoutPlayers;
    @BindView(R.id.iv_score_card) ImageView mIvScoreCard;
    @BindView(R.id.iv_score_card_img) ImageView mIvScoreCardImg;
    @BindView(R.id.layout_total_holes) EditScoreLayout mTotalHoles;
    @BindView(R.id.layout_par) EditScoreLayout mLayoutPars;
    @BindView(R.id.layout_final_score) EditScoreLayout mLayoutFinalScore;
    @BindView(R.id.btn_generate_report) Button mBtnGenerateReport;
    @BindView(R.id.tv_top_bar_title) TextView mTvTitle;
    @BindView(R.id.tv_total_holes) TextView mTvTotalHoles;
    @BindView(R.id.tv_par) TextView mTvPar;
    @BindView(R.id.tv_final_score) TextView mTvFinalScore;
    @BindView(R.id.tv_score_card) TextView mTvScoreCard;
    @BindView(R.id.iv_camera) ImageView mIvCamera;
    @BindView(R.id.layout_coursemap) CourseMapLayout mLayoutCourseMap;
    @BindView(R.id.view_bg) View mViewBg;
    @BindView(R.id.view_line) View mViewLine;

    /**
     * Read from the game_id extra, 0 when absent, and passed unchanged to every presenter call
     * that takes a game id.
     */
    private long gameId;

    private ScoreContract.ScorePresenter presenter;

    /**
     * Set by showPlayers and null before then; updateScoreJson returns early while it is null.
     */
    private List<GameUser> players;
    /**
     * Keyed by user sid; replaced by showScores, or read from the presenter in showPlayers.
     */
    private Map<Long, ScoresResponse> scoresByUserId;
    /**
     * Sid of the player whose scores are shown; it is the lookup key in showScores and is passed
     * to the score card detail screen.
     */
    private Long selectedUserId;
    /**
     * Index of the player whose final_score_json the text watchers rewrite; it starts from the
     * select_position extra.
     */
    private int selectedPosition = 0;
    /**
     * Index of the player shown before the latest selection. onPlayerSelected and
     * onAddPlayerClicked save this player's field values, and submitScores submits this player.
     */
    private int currentPlayerIndex = 0;

    /**
     * Milliseconds at the last picker launch. It names the picker's temp file and the saved png,
     * so it must not change between pickScoreCardImage and onActivityResult.
     */
    private long photoTimestamp = 0;
    /**
     * Picture folder of the current sub user, fixed in onCreate; savePictureFromUri copies picked
     * images into it.
     */
    private String scoreCardDir;

    /**
     * Zero means unknown here; openCourseMap then falls back to the current position.
     */
    private double venueLatitude;
    private double venueLongitude;
    private String venueName;

    /**
     * Stays true until showGame compares the game's creator id with the main user; canEditUser
     * relies on it.
     */
    private boolean isCreator = true;
    /**
     * The from extra; the values 3 and 6 select different titles, buttons, back handling and save
     * paths.
     */
    private int entryFrom = 0;
    private boolean shouldRefresh = true;

    /**
     * Local path or url of the score card image. When empty, the score card icon opens the detail
     * screen instead of the image.
     */
    private String scoreCardPath;
    private boolean isPaused; // 页面是否处于置后状态

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_round_end);
        ButterKnife.bind(this);
        startService(new Intent(this, GPSService.class));
        gameId = getIntent().getLongExtra("game_id", 0);
        selectedPosition = getIntent().getIntExtra("select_position", 0);
        entryFrom = getIntent().getIntExtra("from", 0);

        mIvBack.setImageResource(R.drawable.common_topnav_x_white);
        // The presenter gets this activity as its view, so its results come back through the
        // ScoreDetailView methods below.
        presenter = new ScoreCardPresenter(this);

        mTvTotalHoles.setText(StringUtils.toTitleCase(getString(R.string.s_total_holes)));
        mTvPar.setText(StringUtils.toTitleCase(getString(R.string.s_par)));
        mTvFinalScore.setText(StringUtils.toTitleCase(getString(R.string.s_final_score)));
        mTvScoreCard.setText(StringUtils.toTitleCase(getString(R.string.s_common_score_card)));

        // from 3 shows the record-round title, hides user status and allows adding players; every
        // other value shows the complete-game title without add.
        if (entryFrom == 3) {
            mTvTitle.setText(R.string.s_record_round);
            mLayoutPlayers.hideUserStatus();
            mLayoutPlayers.setShowAddPlayer(true);
        } else {
            mTvTitle.setText(R.string.s_complete_game);
            mLayoutPlayers.setShowAddPlayer(false);
        }

        // Checked after the branch above, so for from 6 its title replaces the complete-game one;
        // players cannot be deleted and the button reads save-change.
        if (entryFrom == 6) {
            mLayoutPlayers.setCanDeleteUser(false);
            mBtnGenerateReport.setText(R.string.s_save_change);
            mTvTitle.setText(R.string.s_upload_score);
        }

        // Subscribed before loadData sends its requests; onDestroy unsubscribes it.
        presenter.subscribe();
        // Needs a sub user from UserManager at this point.
        scoreCardDir = VideoFileUtil.getPicDir(String.valueOf(UserManager.getInstance().getSubUser().getId()))
            .getAbsoluteFile().getAbsolutePath();

        setupListeners();
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
    }

    private void loadData() {

        // Both calls use the same game id; their results come back through the view callbacks such
        // as showGame and showPlayers.
        presenter.selectRound(gameId);
        presenter.removeGame(gameId);
    }

    private void setupListeners() {

        mLayoutPlayers.setSelectPlayerListener(new RoundPlayersLayout.SelectPlayerListener() {
            @Override
            public void onPlayerSelected(int position, Long userSid) {

                // The new position becomes the watchers' target at once, while currentPlayerIndex
                // still points at the player being left.
                selectedPosition = position;
                GameUser player = players.get(position);
                selectedUserId = player.getUser_sid();
                // Clamped in case players were removed since it was set; with 3 players and index
                // 3 it becomes 2.
                currentPlayerIndex = currentPlayerIndex >= players.size() ? players.size() - 1 : currentPlayerIndex;

                // Edit rights are checked for the newly chosen sid. When they hold, the values
                // still in the fields are saved for the previously shown player at
                // currentPlayerIndex.
                boolean canEdit = canEditUser(selectedUserId);
                if (canEdit) {
                    presenter.addGameUser(players.get(currentPlayerIndex), mTotalHoles.getEditScore(), mLayoutPars.getEditScore(), mLayoutFinalScore.getEditScore());
                }

                // 设置当前选中用户
                presenter.setPlayerScore(gameId, player.getUser_sid());
                // Par and total shown come from the player's own score json, not from
                // scoresByUserId.
                String score_json = player.getFinal_score_json();
                Integer par = RoundDataUtil.parseParFromJson(score_json);
                Integer finalScore = RoundDataUtil.parseTotalFromJson(score_json);

                updateScoreViews(par, finalScore, canEdit);
                // Updated only after the save above, so that save still targeted the previous
                // player.
                currentPlayerIndex = position; // 记录当前选中的索引
            }

            @Override
            public void onPlayerRemoved(long userSid) {

                // Matches on _id, not user_sid, and keeps scanning, so if several entries match,
                // the last one is removed.
                int index = -1;
                for (int i = 0; i < players.size(); i++) {
                    GameUser user = players.get(i);
                    if (userSid == user.get_id()) {
                        index = i;
                    }
                }
                if (index != -1) {
                    players.remove(index);
                }
                // Pulls the selection back to the last index when needed; an emptied list leaves
                // -1.
                selectedPosition = selectedPosition >= players.size() - 1 ? players.size() - 1 : selectedPosition;
                // Closes the loading dialog that onPlayerDeleteConfirmed opened.
                dismissLoading();
            }

            @Override
            public void onAddPlayerClicked() {

                // The fields are saved for the shown player before a new one is added.
                currentPlayerIndex = currentPlayerIndex >= players.size() ? players.size() - 1 : currentPlayerIndex;
                presenter.addGameUser(players.get(currentPlayerIndex), mTotalHoles.getEditScore(), mLayoutPars.getEditScore(), mLayoutFinalScore.getEditScore());
            }

            @Override
            public void onAddPlayerShown(View view) {
            }

            @Override
            public void onPlayerDeleteConfirmed() {

                // Calls the base class showLoading directly, because this class's own showLoading
                // override dismisses the dialog.
                RoundEndActivity.super.showLoading();
            }
        });

        mTotalHoles.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Each watcher builds the score json from its own new text plus the other two
                // fields as they stand; here the new holes text goes in first, with the par and
                // final-score fields unchanged.
                String _scorejson = RoundDataUtil.calculateScoreJson(s.toString(), mLayoutPars.getEditScore(), mLayoutFinalScore.getEditScore());
                updateScoreJson(_scorejson);
            }
        });

        mLayoutFinalScore.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Final score is the edited field here, so it takes the third argument slot.
                String _scorejson = RoundDataUtil.calculateScoreJson(mTotalHoles.getEditScore(), mLayoutPars.getEditScore(), s.toString());
                updateScoreJson(_scorejson);
            }
        });

        mLayoutPars.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Par is the edited field here, so it takes the middle argument slot.
                String _scorejson = RoundDataUtil.calculateScoreJson(mTotalHoles.getEditScore(), s.toString(), mLayoutFinalScore.getEditScore());
                updateScoreJson(_scorejson);
            }
        });

        mLayoutCourseMap.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openCourseMap();
            }
        });

        mLayoutCourseMap.setOnAddLocationListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openCourseMap();
            }
        });
    }

    private void openCourseMap() {

        // Returns when neither the venue nor the current position has both coordinates non-zero;
        // for example venue (0, 0) with current (31.2, 0) opens nothing.
        if ((venueLatitude == 0 || venueLongitude == 0)
            && (RoundDataUtil.getCurrentLatitude() == 0 || RoundDataUtil.getCurrentLongitude() == 0)) {
            return;
        }

        // A venue with either coordinate at 0 is replaced by the current position, and that value
        // is kept for later opens.
        if (venueLatitude == 0 || venueLongitude == 0) {
            venueLatitude = RoundDataUtil.getCurrentLatitude();
            venueLongitude = RoundDataUtil.getCurrentLongitude();
        }

        RoundDataUtil.setPendingRoundId(RoundDataUtil.pendingRoundId);
        CourseMapData data = new CourseMapData();
        data.setVenueName(venueName);
        data.setLatitude(venueLatitude);
        data.setLonitude(venueLongitude);

        // onActivityResult handles a venue that comes back with request 1004 and result 3.
        ActivityNavigator.openPoisData(this, data);
    }

    private void updateScoreJson(String _scorejson) {

        // Edits made before showPlayers delivers the list are dropped.
        if (players == null) {
            return;
        }
        // With 2 players and selectedPosition 5 this writes to index 1.
        selectedPosition = selectedPosition >= players.size() ? players.size() - 1 : selectedPosition;
        GameUser player = players.get(selectedPosition);
        player.setFinal_score_json(_scorejson);
        // The whole list is resent so the players bar redraws with the new score, then the same
        // player is reselected.
        players.set(selectedPosition, player);
        mLayoutPlayers.setPlayers(players);
        mLayoutPlayers.setSelectedPlayer(selectedPosition);
    }

    @Override
    public void showScores(Map<Long, ScoresResponse> results) {

        this.scoresByUserId = results;
        // A sid missing from the map clears both fields. Editing is switched on here without a
        // canEditUser check.
        ScoresResponse score = scoresByUserId.get(selectedUserId);
        Integer par = null;
        Integer finalScore = null;
        if (score != null) {
            par = score.getPar();
            finalScore = score.getTotal();
        }

        updateScoreViews(par, finalScore, true);
    }

    @Override
    public void showPlayers(List<GameUser> players) {

        this.players = players;
        // Clamps the starting position; an empty list gives -1, and the size check below keeps
        // that index from being used.
        selectedPosition = selectedPosition >= this.players.size() ? this.players.size() - 1 : selectedPosition;
        RelativeLayout.LayoutParams params;
        // 录入比分，发现只有一个人特殊处理，单独作比分录入处理
        if (entryFrom != 3 && players.size() == 1) {
            params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, 0);
            mLayoutPlayers.setVisibility(View.GONE);
            mViewBg.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
        } else {
            params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                DimenUtils.dpToPx(this, 110));
            params.addRule(RelativeLayout.BELOW, R.id.layout_top_bar);
            mLayoutPlayers.setVisibility(View.VISIBLE);
            mViewBg.setVisibility(View.VISIBLE);
            mViewLine.setVisibility(View.VISIBLE);
        }
        mLayoutPlayers.setLayoutParams(params);
        mLayoutPlayers.setPlayersData(players);

        // The map is read straight from the presenter here; showScores replaces it when new scores
        // arrive.
        scoresByUserId = presenter.getScores();
        if (this.players.size() > 0) {
            GameUser player = this.players.get(selectedPosition);
            selectedUserId = player.getUser_sid();
            ScoresResponse score = scoresByUserId.get(player.getUser_sid());
            updateScoreViews(
                score == null ? null : score.getPar(),
                score == null ? null : score.getTotal(),
                canEditUser(player.getUser_sid()));
            // Passes the shown player's sid to the presenter, the same call onPlayerSelected makes
            // on a switch.
            presenter.setPlayerScore(gameId, player.getUser_sid());
        }
    }

    /**
     * 判断当前用户是否可编辑
     */
    private boolean canEditUser(long userId) {

        // As creator, the main user and any player with join_state 2 can be edited; otherwise only
        // the main user. For example a creator checking a player with join_state 1 gets false.
        if (isCreator) {
            if (userId == UserManager.getInstance().getMainUser().getS_id()) {
                return true;
            } else {
                // This loop reads players, so it relies on showPlayers having run whenever userId
                // is not the main user.
                for (GameUser player : players) {
                    if ((player.getJoin_state() == 2)
                        && (player.getUser_sid() == userId)) {
                        return true;
                    }
                }
            }
        } else {
            if (userId == UserManager.getInstance().getMainUser().getS_id()) {
                return true;
            }
        }

        return false;
    }

    /**
     * 根据用户选择情况，更新积分板
     */
    public void updateScoreViews(Integer par, Integer finalScore, boolean canEdit) {

        // Null values show as empty text; par 72 with no final score gives "72" and "".
        String parStr = par == null ? "" : String.valueOf(par);
        String scoreStr = finalScore == null ? "" : String.valueOf(finalScore);
        mLayoutPars.setTextViewStr(parStr);
        mLayoutFinalScore.setTextViewStr(scoreStr);
        // Total holes text always comes from the presenter's title, not from the arguments.
        mTotalHoles.setTextViewStr(presenter.getTitle());
        mLayoutPars.setEditable(canEdit);
        mLayoutFinalScore.setEditable(canEdit);
        mTotalHoles.setEditable(canEdit);
        mIvCamera.setClickable(canEdit);
        // INVISIBLE keeps the camera icon's space in the layout while editing is off.
        mIvCamera.setVisibility(canEdit ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showProgress() {
        super.showLoading();
    }

    /**
     * The presenter calls this once every score card upload is done; the scores are submitted.
     */
    @Override
    public void hideLoading() {
        onScoreSubmitted();
    }

    /**
     * The presenter calls showLoading when its work ends (errors, refreshes), so it takes the
     * loading dialog down; the screen shows it through super.showLoading.
     */
    @Override
    public void showLoading() {
        dismissLoading();
    }

    @Override
    public void showEmptyView() {
        showProgress();
    }

    @Override
    public void showRefreshing() {
        refreshView();
    }

    @Override
    public void hideRefreshing() {
        // Closes the screen with RESULT_OK through closePage.
        closeView();
    }

    @Override
    public void showResult(int venueId, String mapImage, String venueName) {
        showCourseMap(venueId, mapImage, venueName);
    }

    @Override
    public void onGameSelected(Long gameId) {
        // Runs the full finish path of onRoundSaved for the given id.
        onRoundSaved(gameId);
    }

    @Override
    public void onError(String scoreCardPath) {
        // The string received is stored and shown as the score card image path.
        showScoreCard(scoreCardPath);
    }

    @Override
    public void showGame(Game game) {

        // The outcome sets isCreator, which decides edit rights in canEditUser and whether the
        // course map stays visible.
        if (game.getCreator_id().equals(UserManager.getInstance().getMainUser().getS_id())) {
            isCreator = true;
        } else {
            isCreator = false;
        }
        // 如果非创建者，或者当前位置为空，则隐藏
        if (!isCreator || (RoundDataUtil.getCurrentLatitude() == 0 && RoundDataUtil.getCurrentLongitude() == 0)) {
            mLayoutCourseMap.setVisibility(View.GONE);
        }

        venueName = game.getVenue_name();
        // A missing venue id becomes 0.
        int venueId = game.getVenue_id() == null ? 0 : game.getVenue_id().intValue();
        // Null coordinates keep the earlier values, 0 by default, which openCourseMap treats as
        // unknown.
        if (game.getVenue_lat() != null) {
            venueLatitude = game.getVenue_lat();
        }
        if (game.getVenue_lon() != null) {
            venueLongitude = game.getVenue_lon();
        }
        showCourseMap(venueId, game.getMap_image(), game.getVenue_name());
    }

    @Override
    public void showCourseMap(int venueId, String mapImage, String venueName) {
        CourseMapData data = new CourseMapData();
        data.setVenueId(venueId);
        data.setCoverImage(mapImage);
        data.setVenueName(venueName);
        // Keeps venueName in step with what the map layout shows, so openCourseMap sends the same
        // name.
        this.venueName = venueName;
        mLayoutCourseMap.setData(data);
    }

    @Override
    public void closeView() {
        closePage();
    }

    @Override
    public void showScoreCard(String scoreCardUrl) {
        // Stored even when empty, so the score card icon then falls back to the detail screen.
        scoreCardPath = scoreCardUrl;
        if (!TextUtils.isEmpty(scoreCardUrl)) {
            String url = scoreCardUrl;
            if (url.startsWith("/data")) {
                url = "file://" + url;
            }
            // Clearing the background removes the round placeholder behind a real image.
            mIvScoreCard.setBackgroundResource(0);
            ImageLoader.loadImage(this, mIvScoreCardImg, url, true);
        } else {
            mIvScoreCard.setBackgroundResource(R.drawable.circle_zepp_black_bg_selector);
            mIvScoreCardImg.setImageResource(R.drawable.score_record);
        }
    }

    @Override
    public void onScoreSubmitted() {
        // from 6 saves the whole players list through setPlayers; every other mode goes on through
        // selectHole for this game.
        if (entryFrom == 6) {
            // 存档形式修改scorecard
            presenter.setPlayers(players);
        } else {
            presenter.selectHole(gameId);
        }
    }

    @Override
    public void refreshView() {
    }

    @Override
    public void showMedia(List<MediaDataItem> mediaItems) {
    }

    private void startSaving() {
        // Uses the base showLoading, since this class's showLoading override dismisses the dialog
        // instead.
        super.showLoading();
        presenter.setEditable(true);
    }

    @Override
    public void showTitle(String error) {

        // Error path: closes the dialog opened by startSaving and shows the message as a warning
        // toast.
        dismissLoading();
        ToastUtils.showAnimatedToast(this, R.drawable.toast_warning, error);
    }

    @Override
    public void onRoundSaved(Long gameId) {

        dismissLoading();
        // Resets the shared saving flag here; the pending round id, state and game are reset after
        // the analytics call.
        RoundDataUtil.roundSaving = false;
        EventDispatcher.getInstance().post(new GameIdUpdateEvent(false, null));

        // The report opens for the gameId field, not the argument, with the main user's sid.
        ActivityNavigator.openRoundReport(this, this.gameId,
            UserManager.getInstance().getMainUser().getS_id(),
            1);

        Logger2.info(logTag, "roung Game refreshMatches ");
        // Runs before the pending round state is reset; it catches its own exceptions, so the
        // finish path always continues.
        reportRoundAnalytics();
        RoundDataUtil.setPendingRoundId((Long) null);
        RoundDataUtil.setPendingState(0);
        RoundDataUtil.pendingGame = null;
        CommonEventEmitter.getInstance().refreshMatches();
        finish();
    }

    /**
     * 跟踪数据回传
     */
    private void reportRoundAnalytics() {

        // Any failure inside, a null players list included, is printed and ignored so the save
        // flow is not interrupted.
        try {
            // Save mode 3 is reported as Record, any other as Upload.
            String type = RoundDataUtil.getSaveMode() == 3
                ? "Record"
                : "Upload";

            String scoreCardUrl = "";
            int selfScore = 0;
            boolean isAllFinished = false;

            // Only the main user's entry supplies the card url, own score and finished flag;
            // without one they stay "", 0 and false.
            for (GameUser gameUser : players) {
                if (gameUser.getUser_sid() == UserManager.getInstance().getMainUser().getS_id()) {
                    scoreCardUrl = gameUser.getScorecard_url();
                    Integer score = RoundDataUtil.parseTotalFromJson(gameUser.getFinal_score_json());
                    selfScore = score != null ? score.intValue() : 0;
                    // Counted as finished when the score card json yields a total above 0.
                    isAllFinished = new GetFinalScoreByScoreCard(gameUser.getScorejson()).invoke().getTotalScore() > 0;
                    break;
                }
            }

            Game game = DBManager.getInstance().findGameById(gameId);
            // A game not found in the database reports venue 0.
            Long venueId = game != null ? game.getVenue_id() : Long.valueOf(0L);
            AnalyticsTracker.trackRoundSaved(type, scoreCardUrl, players.size(),
                mTotalHoles.getEditScore(), venueId, selfScore, false,
                isAllFinished);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @OnClick({
        R.id.iv_top_bar_left, R.id.iv_score_card, R.id.btn_generate_report,
        R.id.iv_camera
    })
    public void onViewClick(View view) {

        switch (view.getId()) {
            case R.id.iv_top_bar_left:
                // In from 3 the presenter loads the round again before the page closes; other
                // modes just close.
                if (entryFrom == 3) {
                    presenter.loadRound(gameId);
                }
                closePage();
                break;
            case R.id.btn_generate_report:
                onGenerateReportClick();
                break;
            case R.id.iv_camera:
                pickScoreCardImage();
                break;
            case R.id.iv_score_card:
                // With no card image path, the score card detail opens for the selected user;
                // otherwise the image itself opens.
                if (TextUtils.isEmpty(scoreCardPath)) {
                    ActivityNavigator.openScoreCardDetail(this, gameId, selectedUserId);
                } else {
                    ActivityNavigator.openImageDetailByUrl(this, scoreCardPath);
                }
                break;
            default:
                break;
        }
    }

    private void onGenerateReportClick() {

        // With a connected device, any offline data is synced first. When that returns true,
        // submitting is left to the offline-data branch of onActivityResult; otherwise it happens
        // at once.
        if (BthManager.getInstance().isConnectedReady()) {
            boolean hasWarned = DeviceSyncLauncher.syncOfflineDataIfAny(this, SensorFlags.modeRound);
            if (!hasWarned) {
                submitScores();
            }
        } else {
            submitScores();
        }
    }

    private void submitScores() {

        // This clamps currentPlayerIndex to the list first. It saves the note with par
        // and holes, then the field values for that player. The loading dialog it shows is hidden
        // by onRoundSaved or showTitle.
        currentPlayerIndex = currentPlayerIndex >= players.size() ? players.size() - 1 : currentPlayerIndex;
        GameUser player = players.get(currentPlayerIndex);
        String totalHoles = mTotalHoles.getEditScore();
        String parStr = mLayoutPars.getEditScore();
        String finalScoreStr = mLayoutFinalScore.getEditScore();

        // selectedUserId follows the player being submitted.
        selectedUserId = player.getUser_sid();

        presenter.updateNote(gameId, parStr, totalHoles);
        presenter.addGameUser(player, totalHoles, parStr, finalScoreStr);
        startSaving();
    }

    private void closePage() {

        setResult(RESULT_OK);
        finish();
        // finish only schedules the close, so clearing the pending round for from 3 and setting
        // the exit animation after it still take effect.
        if (entryFrom == 3) {
            RoundDataUtil.setPendingRoundId((Long) null);
        }
        overridePendingTransition(R.anim.alpha_in, R.anim.slide_out_bottom);
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onBackPressed() {
        // closePage runs after the default back handling to set RESULT_OK, clear the pending round
        // for from 3 and apply the slide-out animation.
        super.onBackPressed();
        closePage();
    }

    /**
     * 选择上传比分图片
     */
    private void pickScoreCardImage() {

        Logger2.debug(logTag, "onUserIconClick");
        // The timestamp names both the picker's temp file and the saved copy, so each pick gets
        // its own file.
        photoTimestamp = System.currentTimeMillis();
        AvatarImagePicker.getInstance().setTempFileName(photoTimestamp + ".png");
        // No selection listener is passed; picked images come back through onActivityResult.
        AvatarImagePicker.getInstance().showPickerDialog((Context) this, (AvatarImagePicker.ImageSelectionListener) null);
    }

    private void savePictureFromUri(Uri resultUri) {

        if (resultUri == null) {
            return;
        }

        // With photoTimestamp 123 the copy goes to scoreCardDir/123.png.
        String pictureName = scoreCardDir + File.separator + photoTimestamp + ".png";
        // Set before the copy runs; the copy result is only logged.
        scoreCardPath = pictureName;
        int copyResult = FileUtils.copyFile(resultUri.getPath(), pictureName);
        Logger2.info(LogTags.impactTag, " on picture save result= " + copyResult + " uri path= " + resultUri.getPath());
        ImageLoader.loadImage(this, mIvScoreCardImg, pictureName);
        // The presenter gets the same timestamp that named the saved file, together with the game
        // id.
        presenter.clearScore(gameId, photoTimestamp);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // 0: camera, 1: album, 2: crop
            if (requestCode == 0) {
                // A negative capture time is treated as fatal and throws.
                if (AvatarImagePicker.getInstance().captureTime < 0) {
                    throw new RuntimeException();
                }
                // The camera file name joins the capture time and photoTimestamp, for example
                // 5_123.png; if the file does not exist, nothing is saved.
                File file = new File(AppConstants.storageDir + File.separator + AvatarImagePicker.getInstance().captureTime + "_" + photoTimestamp + ".png");
                if (file.exists()) {
                    savePictureFromUri(Uri.fromFile(file));
                }

            } else if (requestCode == 1) {
                if (data != null) {
                    // The album uri is turned into a file path, and a null path becomes a null
                    // uri, which savePictureFromUri ignores.
                    String path = AvatarImagePicker.getRealPathFromUri(data.getData(), getContentResolver());
                    Uri uri = path != null ? Uri.parse(path) : null;
                    savePictureFromUri(uri);
                }

            } else if (requestCode == 2) {
                // The cropped uri is handed back to the picker rather than saved here.
                Uri uri = (Uri) data.getParcelableExtra("uri");
                AvatarImagePicker.getInstance().notifyImageSelected(uri);

            }
        } else if (resultCode == 3 && requestCode == 1004) {
            // Venue chosen on the course map: it updates the map layout and is saved through the
            // presenter for this game.
            double[] coordinates = data.getDoubleArrayExtra("coordinates");
            venueName = data.getStringExtra("name");
            int venueId = data.getIntExtra("id", 0);
            String mapImage = data.getStringExtra("coverImage");
            String address = data.getStringExtra("address");

            showCourseMap(venueId, mapImage, venueName);
            presenter.saveScore(venueId, gameId, coordinates, venueName, address, mapImage);
        } else if (resultCode == SportConstants.RESULT_OFFLINE_DATA_SYNCED && requestCode == SportConstants.REQUEST_OFFLINE_DATA) {
            if (data != null) {
                int validCount = data.getIntExtra(OfflineDataActivity.validSwingCountKey, 0);
                if (validCount > 0) {
                    ToastUtils.showAnimatedToast(this, R.drawable.common_succeedmark, getString(R.string.s_data_sync_complete, String.valueOf(validCount)));
                } else {
                    ToastUtils.showAnimatedToast(this, R.drawable.common_succeedmark, R.string.s_no_new_swing_available);
                }
            }
            // Runs whether or not new swings were found, going on with the submit that
            // onGenerateReportClick put off.
            submitScores();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Releases the presenter subscribed in onCreate.
            presenter.unSubscribe();
        }
    }
}
