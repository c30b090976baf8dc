/*
 * Shows one round's swing statistics for a chosen player: a strip of player avatars with an
 * animated underline, a score summary, four swing metric panels, a scorecard image and an
 * edit-score button. onViewCreated loads the game's players from the host activity's presenter and
 * builds the avatar strip for round type 1. loadData then blanks the panels and selects the player
 * at selectedIndex. Tapping an avatar moves the underline, refreshes the player header in
 * selectPlayer and fetches that player's statistics in loadReport, which fills the panels through
 * bindReport or blanks them again. The selection fields are shared between selection and the click
 * handler.
 */
package com.ixbetia.eagle.ui.fragment.round;

import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.GameUser;
import com.ixbetia.eagle.ui.view_model.round.ReportStatisticsData;
import com.ixbetia.eagle.ui.widget.RoundReportScoreView;
import com.ixbetia.eagle.ui.widget.RoundReportSwingItemView;
import com.ixbetia.eagle.util.UserManager;

import java.util.List;

import unnamed.DimenUtils;
import unnamed.GoalColorUtil;
import unnamed.JsonUtils;
import unnamed.NumberFormatUtils;
import unnamed.RoundDataUtil;
import unnamed.RoundReportFragment;
import unnamed.ActivityNavigator;

public class ReportStatisticsFragment extends RoundReportFragment {

    LinearLayout mLayoutPlayers;

    ImageView mBottomLine;

    TextView mTvParData;

    ImageView mIvCardImg;

    RoundReportScoreView mScoreView;

    RoundReportSwingItemView mClubPlane;

    RoundReportSwingItemView mHandPlane;

    RoundReportSwingItemView mTempo;

    RoundReportSwingItemView mBackSwing;

    LinearLayout mNodataTitle;

    LinearLayout mPlayerTitle;

    ImageView mIvEditScore;


    /**
     * Pixel offset of the underline under the first avatar, set after the first layout;
     * moveBottomLine treats it as the position of slot 0.
     */
    private int bottomLineOffset;
    /**
     * Index into gameUsers of the selected player; it starts at 0 and only moveBottomLine changes
     * it.
     */
    private int selectedIndex;
    private Long selectedUserSid;
    private List<GameUser> gameUsers;
    /**
     * Whether the presenter reports this game's report as saved; selectPlayer reads it to decide
     * whether the edit button appears.
     */
    private boolean canEditScore;
    /**
     * Path or URL of the selected player's scorecard image; when empty, onViewClick opens the
     * score card detail screen instead.
     */
    private String cardImagePath;

    public ReportStatisticsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout params are not applied to the root.
        View view = View.inflate(getActivity(), R.layout.fragment_report_statistics, null);
        // Fields must be bound here because onViewCreated uses them right away.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Loaded before showPlayers and loadData, since both index into this list.
        gameUsers = reportActivity.getPresenter().getGameUsers(reportActivity.getGameId());

        // The avatar strip is built only for a regular round (round type 1); otherwise
        // the player title is hidden and no avatars are added.
        if (reportActivity.getRoundType() == 1) {
            showPlayers();
        } else {
            mPlayerTitle.setVisibility(View.GONE);
        }

        loadData();
    }

    /**
     * Starts from the blank panel state; passing null to onItemIdSelected makes it fall back to
     * the player at selectedIndex.
     */
    private void loadData() {
        resetSwingViews();

        onItemIdSelected(null);

        canEditScore = reportActivity.getPresenter().isReportSaved(reportActivity.getGameId());
    }

    private void showPlayers() {
        mLayoutPlayers.removeAllViews();

        // A solo round played by the main user needs no player switcher, so the underline is
        // hidden and the strip stays empty.
        if (gameUsers.size() == 1 && gameUsers.get(0).getUser_sid().longValue() == UserManager.getInstance().getMainUser().getS_id()) {
            mBottomLine.setVisibility(View.GONE);
            return;
        }

        for (int i = 0; i < gameUsers.size(); i++) {
            // Copied to a local so the click listener captures this iteration's index.
            int index = i;
            final GameUser gameUser = gameUsers.get(index);

            View view = View.inflate(getActivity(), R.layout.item_player_avatar, null);

            ImageView avatarView = (ImageView) view.findViewById(R.id.iv_avatar);
            TextView nameView = (TextView) view.findViewById(R.id.tv_name);
            TextView parView = (TextView) view.findViewById(R.id.tv_par_info);

            String avatar = gameUser.getAvatar();
            if (!TextUtils.isEmpty(avatar)) {
                Picasso.with(getActivity()).load(avatar).fit().into(avatarView);
            }

            nameView.setText(gameUser.getUsername());
            // An end date above zero marks a finished player. A finished player without final
            // score text gets an empty label, and an unfinished one gets the in-game string.
            if (gameUser.getEnd_game_date() != null && gameUser.getEnd_game_date() > 0) {

                String finalScore = RoundDataUtil.getFinalScoreText(gameUser.getFinal_score_json());

                if (!TextUtils.isEmpty(finalScore)) {
                    // player finished round.
                    parView.setText(finalScore);
                } else {
                    parView.setText("");
                }
            } else {
                parView.setText(getString(R.string.s_common_in_game));
            }

            // Weight 1 on every item splits the strip width evenly, which moveBottomLine relies on
            // when it divides the width by the player count.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            mLayoutPlayers.addView(view, params);

            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // moveBottomLine compares the tap with the old selectedIndex before storing
                    // the new one, so later edit clicks open the tapped player's position.
                    moveBottomLine(index);

                    selectPlayer(index);
                    loadReport(gameUser.get_id());
                }
            });
        }

        // Child positions are known only after layout, so the offset is computed in a layout
        // callback that removes itself once at least one child exists.
        mLayoutPlayers.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mLayoutPlayers.getChildCount() > 0) {
                    View view = mLayoutPlayers.getChildAt(0).findViewById(R.id.iv_avatar);
                    // Example: an avatar whose left edge is at 60 px, with 10 dp equal to 30 px at
                    // density 3, gives an offset of 30 px.
                    bottomLineOffset = view.getLeft() - DimenUtils.dpToPx(getActivity(), 10f);

                    Matrix matrix = new Matrix();
                    matrix.postTranslate(bottomLineOffset, 0);
                    // Applied as an image matrix translation, so the line is drawn under the first
                    // avatar while the view itself stays where it is.
                    mBottomLine.setImageMatrix(matrix);

                    mLayoutPlayers.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * Blank state shared by the initial load and by a report with no swings: shows the no-data
     * title, switches the score view to light and blanks all four metric panels.
     */
    private void resetSwingViews() {
        mNodataTitle.setVisibility(View.VISIBLE);
        mScoreView.setStyle(RoundReportScoreView.STYLE_LIGHT);

        mClubPlane.applyBlankStyle();
        mHandPlane.applyBlankStyle();
        mTempo.applyBlankStyle();
        mBackSwing.applyBlankStyle();
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_edit_score:
                ActivityNavigator.openRoundEndWithPosition(getActivity(), reportActivity.getGameId(), selectedIndex, 6);
                break;
            case R.id.iv_card_img:
                // Without a stored image path, the score card detail screen for the selected user
                // opens; otherwise the image is opened by its URL.
                if (TextUtils.isEmpty(cardImagePath)) {
                    ActivityNavigator.openScoreCardDetail(getActivity(), reportActivity.getGameId().longValue(), selectedUserSid);
                } else {
                    ActivityNavigator.openImageDetailByUrl(getActivity(), cardImagePath);
                }
                break;
        }
    }

    private void selectPlayer(int index) {
        GameUser gameUser = gameUsers.get(index);

        // Stored for the card-image click, which opens this user's score card detail.
        selectedUserSid = gameUser.getUser_sid();

        if (gameUser.getEnd_game_date() != null && gameUser.getEnd_game_date() > 0) {
            String finalScore = RoundDataUtil.getFinalScoreText(gameUser.getFinal_score_json());

            // With final score text the header shows the score description; without it, the par
            // info from the same JSON.
            mTvParData.setText(!TextUtils.isEmpty(finalScore) ? RoundDataUtil.getScoreDescription(gameUser.getFinal_score_json())
                    : RoundDataUtil.getParInfo(gameUser.getFinal_score_json()));
        } else {
            mTvParData.setText(getString(R.string.s_common_in_game));
        }

        // The edit button is hidden unless the saved report allows editing another joined player.
        mIvEditScore.setVisibility(View.GONE);
        // When the report belongs to a user other than the main user, the button stays hidden.
        // Otherwise it needs a saved report and a selected player who is not the main user and
        // whose join state is 1.
        if (reportActivity.getUserSid() != null && !reportActivity.getUserSid().equals(UserManager.getInstance().getMainUser().getS_id())) {
            mIvEditScore.setVisibility(View.GONE);
        } else if (canEditScore && gameUser.getUser_sid().longValue() != UserManager.getInstance().getMainUser().getS_id()
                && gameUser.getJoin_state().intValue() == 1) {
            mIvEditScore.setVisibility(View.VISIBLE);
        }

        cardImagePath = reportActivity.getPresenter().getReportText(reportActivity.getGameId(), gameUser.getUser_sid());

        if (!TextUtils.isEmpty(cardImagePath)) {
            if (cardImagePath.startsWith("/data")) {
                cardImagePath = "file://" + cardImagePath;
            }

            // The background is cleared so the loaded image replaces the placeholder circle.
            mIvCardImg.setBackgroundResource(0);
            Picasso.with(getActivity()).load(cardImagePath).fit().into(mIvCardImg);
        } else {
            mIvCardImg.setBackgroundResource(R.drawable.circle_zepp_black_bg_selector);
            mIvCardImg.setImageResource(R.drawable.scorecard);
        }
    }

    @Override
    public void onItemIdSelected(Long userId) {
        // Dark is set up front; loadReport may switch back to light when there is no data or no
        // positive total score.
        mScoreView.setStyle(RoundReportScoreView.STYLE_DARK);

        // A null id falls back to the player at selectedIndex; the size check keeps an empty or
        // shorter list from throwing.
        if (userId == null && gameUsers != null && gameUsers.size() > selectedIndex && reportActivity != null) {
            userId = gameUsers.get(selectedIndex).get_id();
        }

        // An id of 0 counts as no player, and nothing is loaded.
        if (userId != null && userId != 0) {
            // The header always follows selectedIndex, even when the caller passes a specific id.
            selectPlayer(selectedIndex);
            loadReport(userId);
        }
    }

    private void loadReport(Long userId) {
        ReportStatisticsData reportData = reportActivity.getPresenter().getStatistics(userId);

        // Statistics count only with at least one swing; otherwise the panels go back to blank.
        if (reportData != null && reportData.getSwing_count() > 0) {
            bindReport(userId, reportData);
        } else {
            resetSwingViews();
        }
    }

    private void bindReport(long gameUserId, ReportStatisticsData roundReportDataStatistics) {
        mNodataTitle.setVisibility(View.GONE);

        // Looked up by game and game-user id. When it is null, the deltas passed to the score view
        // are null rather than zero.
        GameUser gameUser = DBManager.getInstance().findGameUserByGameAndId(reportActivity.getGameId(), gameUserId);

        ReportStatisticsData preStatisticsData = null;
        int preTotalScore = 0;
        float preSwingScore = 0;
        int preSwingConsistency = 0;

        // Retrieve previous report as baseline.
        if (gameUser != null && !TextUtils.isEmpty(gameUser.getReport())) {
            preStatisticsData = JsonUtils.fromJsonIdentity(gameUser.getReport(), ReportStatisticsData.class);

            preTotalScore = preStatisticsData.getTotal_score() != null ? preStatisticsData.getTotal_score() : 0;
            preSwingScore = preStatisticsData.getSwing_score();
            preSwingConsistency = preStatisticsData.getSwing_score_consistency();
        }

        int changedTotalScore = 0;
        int changedSwingScore = 0;
        int changedSwingConsistency = 0;

        if (preStatisticsData != null) {
            // Each delta is computed only when its baseline is nonzero, so a missing previous
            // value shows as no change. Example: a previous total of 72 and a current one of 75
            // give 3; swing scores of 80.2 and then 81.6 give round(1.4) = 1.
            changedTotalScore = preTotalScore != 0 ? roundReportDataStatistics.getTotal_score() - preTotalScore : 0;
            changedSwingScore = preSwingScore != 0 ? Math.round(roundReportDataStatistics.getSwing_score() - preSwingScore) : 0;
            changedSwingConsistency = preSwingConsistency != 0 ? roundReportDataStatistics.getSwing_score_consistency() - preSwingConsistency : 0;
        }

        float clubPlane = roundReportDataStatistics.getClub_plane();
        float handPlane = roundReportDataStatistics.getHand_plane();
        float tempo = roundReportDataStatistics.getTempo();
        float backSwing = roundReportDataStatistics.getBackswing();

        // Metric colours are judged against the main user's goals, whichever player is shown.
        int clubPlaneColor = GoalColorUtil.metricColor(UserManager.getInstance().getMainUser(), clubPlane, "club_plane");
        int handPlaneColor = GoalColorUtil.metricColor(UserManager.getInstance().getMainUser(), handPlane, "hand_plane");
        int tempoColor = GoalColorUtil.metricColor(UserManager.getInstance().getMainUser(), tempo, "tempo");
        int backswingColor = GoalColorUtil.metricColor(UserManager.getInstance().getMainUser(), backSwing, "backswing");

        int clubPlaneScore = roundReportDataStatistics.getClub_plane_consistency();
        int tempoScore = roundReportDataStatistics.getTempo_consistency();
        int backswingScore = roundReportDataStatistics.getBackswing_consistency();
        int handPlaneScore = roundReportDataStatistics.getHand_plane_consistency();

        // Consistency scores get their own colour scale, separate from the goal-based metric
        // colours.
        int clubPlaneScoreColor = GoalColorUtil.intScoreColor(clubPlaneScore);
        int tempoScoreColor = GoalColorUtil.intScoreColor(tempoScore);
        int backswingScoreColor = GoalColorUtil.intScoreColor(backswingScore);
        int handPlaneScoreColor = GoalColorUtil.intScoreColor(handPlaneScore);

        String furthestFromGoalMetric = roundReportDataStatistics.getFurthest_from_goal_metric();
        // Black stays when the metric name is missing or matches none of the four; the match
        // ignores case. The goal-based metric colour is used.
        int furthestFromGoalColor = getResources().getColor(R.color.black);
        if ("backswing".equalsIgnoreCase(furthestFromGoalMetric)) {
            furthestFromGoalColor = backswingColor;
        } else if ("tempo".equalsIgnoreCase(furthestFromGoalMetric)) {
            furthestFromGoalColor = tempoColor;
        } else if ("hand_plane".equalsIgnoreCase(furthestFromGoalMetric)) {
            furthestFromGoalColor = handPlaneColor;
        } else if ("club_plane".equalsIgnoreCase(furthestFromGoalMetric)) {
            furthestFromGoalColor = clubPlaneColor;
        }

        // Same fallback as above, but the least-consistent metric takes its consistency score
        // colour.
        int leastConsistentColor = getResources().getColor(R.color.black);
        String leastConsistentMetric = roundReportDataStatistics.getLeast_consistent_metric();
        if ("backswing".equalsIgnoreCase(leastConsistentMetric)) {
            leastConsistentColor = backswingScoreColor;
        } else if ("tempo".equalsIgnoreCase(leastConsistentMetric)) {
            leastConsistentColor = tempoScoreColor;
        } else if ("hand_plane".equalsIgnoreCase(leastConsistentMetric)) {
            leastConsistentColor = handPlaneScoreColor;
        } else if ("club_plane".equalsIgnoreCase(leastConsistentMetric)) {
            leastConsistentColor = clubPlaneScoreColor;
        }

        // Plane values are shown as whole percentages: 0.456 gives round(45.6) = "46". Tempo is
        // formatted and suffixed with ":1", and backswing is rounded to a whole number.
        mClubPlane.bindValues(String.valueOf(Math.round(clubPlane * 100)), clubPlaneScore, clubPlaneColor, clubPlaneScoreColor, "club_plane");
        mHandPlane.bindValues(String.valueOf(Math.round(handPlane * 100)), handPlaneScore, handPlaneColor, handPlaneScoreColor, "hand_plane");
        mTempo.bindValues(NumberFormatUtils.formatNumber(tempo) + ":1", tempoScore, tempoColor, tempoScoreColor, "tempo");
        mBackSwing.bindValues(String.valueOf(Math.round(backSwing)), backswingScore, backswingColor, backswingScoreColor, "backswing");

        // update score info
        if (roundReportDataStatistics.getTotal_score() == null || roundReportDataStatistics.getTotal_score() <= 0) {
            mScoreView.setStyle(RoundReportScoreView.STYLE_LIGHT);
        } else {
            mScoreView.setStyle(RoundReportScoreView.STYLE_DARK);
        }

        // Pre-total is passed even when zero; the three deltas become null when the game user
        // lookup failed.
        mScoreView.updateScores(roundReportDataStatistics.getTotal_score(), preTotalScore,
                Math.round(roundReportDataStatistics.getSwing_score()), roundReportDataStatistics.getSwing_score_consistency(),
                gameUser == null ? null : changedTotalScore,
                gameUser == null ? null : changedSwingScore,
                gameUser == null ? null : changedSwingConsistency,
                furthestFromGoalMetric, leastConsistentMetric,
                furthestFromGoalColor, leastConsistentColor);
        mScoreView.setArrowsVisible(false);
    }

    /**
     * Animates the underline from the old slot to the tapped one and records the new
     * selectedIndex; tapping the current slot does nothing. Slot n sits at n * item pixels, except
     * slot 0, which sits at bottomLineOffset.
     */
    private void moveBottomLine(int index) {
        if (selectedIndex == index) {
            return;
        }

        // Width of one slot: screen width minus 20 dp of margin, split among the players. Example:
        // 1080 px at density 3 with 4 players gives (1080 - 60) / 4 = 255.
        int item = (DimenUtils.getInstance().getScreenWidth(getActivity()) - DimenUtils.dpToPx(getActivity(), 20f)) / gameUsers.size();

        Animation moveAnim = null;
        // Indices 0 to 3 are handled in the switch; any other move is built after it from the slot
        // positions.
        int two = item * 2;
        int three = item * 3;
        switch (index) {
            case 0:
                if (selectedIndex == 1) {
                    moveAnim = new TranslateAnimation(item, 0, 0, 0);
                } else if (selectedIndex == 2) {
                    moveAnim = new TranslateAnimation(two, 0, 0, 0);
                } else if (selectedIndex == 3) {
                    moveAnim = new TranslateAnimation(three, 0, 0, 0);
                } else {
                    moveAnim = new TranslateAnimation(0, bottomLineOffset, 0, 0);
                }
                break;
            case 1:
                if (selectedIndex == 0) {
                    moveAnim = new TranslateAnimation(bottomLineOffset, item, 0, 0);
                } else if (selectedIndex == 2) {
                    moveAnim = new TranslateAnimation(two, item, 0, 0);
                } else if (selectedIndex == 3) {
                    moveAnim = new TranslateAnimation(three, item, 0, 0);
                }
                break;
            case 2:
                if (selectedIndex == 0) {
                    moveAnim = new TranslateAnimation(bottomLineOffset, two, 0, 0);
                } else if (selectedIndex == 1) {
                    moveAnim = new TranslateAnimation(item, two, 0, 0);
                } else if (selectedIndex == 3) {
                    moveAnim = new TranslateAnimation(three, two, 0, 0);
                }
                break;
            case 3:
                if (selectedIndex == 0) {
                    moveAnim = new TranslateAnimation(bottomLineOffset, three, 0, 0);
                } else if (selectedIndex == 1) {
                    moveAnim = new TranslateAnimation(item, three, 0, 0);
                } else if (selectedIndex == 2) {
                    moveAnim = new TranslateAnimation(two, three, 0, 0);
                }
                break;

        }
        // Moves not covered above, such as those involving slot 4 or beyond, start at the old slot
        // (bottomLineOffset for slot 0) and end at index * item.
        if (moveAnim == null) {
            moveAnim = new TranslateAnimation(selectedIndex == 0 ? bottomLineOffset : item * selectedIndex, item * index, 0, 0);
        }

        selectedIndex = index;
        // Fill-after keeps the line at its end position, because a view animation does not change
        // the view's real layout.
        moveAnim.setFillAfter(true);
        moveAnim.setDuration(300);
        mBottomLine.startAnimation(moveAnim);
    }

}
