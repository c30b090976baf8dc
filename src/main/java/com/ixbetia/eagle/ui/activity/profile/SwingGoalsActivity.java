/*
 * Shows and edits a user's swing goals (tempo, backswing apex, club and hand plane, and five
 * club-head speeds), then saves them when the screen is left. onCreate resolves the user from the
 * launching intent, wires the goal views, parses the stored goals, and renders them. A preset
 * level drawn from a wheel dialog or reported back by a goal view drives refreshGoalsUi, which
 * builds fixed preset values, averages starred swings from the database, or reuses the custom
 * goals. selectedLevel and goalsData are shared between rendering, editing and serialising. On
 * back, serializeGoals turns the views' values into a string, and goBack returns it to the caller
 * or stores it, depending on the intent action.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.data.entity.GoalsData;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.widget.MyGoalsView;
import com.ixbetia.eagle.ui.widget.MyGoalsViewLayout;
import com.ixbetia.eagle.ui.widget.MyScrollView;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.eagle.wheel.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.SwingStatTips;
import unnamed.AppConstants;
import unnamed.ArrayWheelAdapter;
import unnamed.ServerRequestManager;
import unnamed.SpeedUnits;
import unnamed.Logger;

/**
 * Acts as the click listener for the tip icons and goal views, and as the GoalChangeListener that
 * each MyGoalsViewLayout calls when its value is edited.
 */
public class SwingGoalsActivity extends BaseActivity implements View.OnClickListener, MyGoalsView.GoalChangeListener {

    TextView mTVTitle;
    ImageView mIvBack;
    View mBottomLine;
    TextView mTvGoalTitle;
    TextView mTvGoalsDesc;
    TextView mTvSyncSwingDesc;
    TextView mTvPreset;
    MyGoalsViewLayout mTempoView;
    MyGoalsViewLayout mBackswingPositionView;
    MyGoalsViewLayout mClubPlaneComparisonView;
    MyGoalsViewLayout mHandPlaneComparisonView;
    MyGoalsViewLayout mDriverView;
    MyGoalsViewLayout mFairwayWoodView;
    MyGoalsViewLayout mHybridView;
    MyGoalsViewLayout mIronView;
    MyGoalsViewLayout mWedgeView;
    View mGoalsEmptyCustomView;
    View mLayoutGoals;
    View mGoalsEmptyStarredView;
    View mClubHeadSpeed;
    MyScrollView mScrollView;

    /**
     * Read once from the launching intent, and read again in goBack to choose how the serialised
     * goals leave the screen.
     */
    private String intentAction;
    private User currentUser;

    /**
     * Index matches the level numbers used throughout: 0 senior, 1 amateur, 2 professional, 3
     * starred, 4 custom, taken from the string resources in that order.
     */
    private ArrayList<String> presetNames;
    /**
     * -1 means no level is chosen yet: refreshGoalsUi then renders nothing, the header labels keep
     * their defaults, and the wheel dialog opens at item 0. Values above 4 are shown with the last
     * (custom) label.
     */
    public int selectedLevel = -1;
    /**
     * Holds the most recently rendered or edited goals. It is null when the user's stored goals do
     * not parse, and it is created on demand by onGoalChanged or serializeGoals.
     */
    private GoalsData goalsData;

    /**
     * Eight speed anchors in stored units, from 50 to 130. They are converted once into
     * speedLabels, and the speed views' bounds are taken from the first and last anchors.
     */
    private int[] speedValues = new int[]{50, 61, 72, 84, 95, 107, 118, 130};
    public String[] tempoLabels = new String[]{"1:1", "1.5:1", "2:1", "2.5:1", "3:1", "3.5:1", "4:1"};
    public String[] backswingLabels = new String[]{"45", "90", "135", "180", "225", "270", "315"};
    public String[] planeLabels = new String[]{"-50", "-40", "-30", "-20", "-10", "0", "10", "20", "30", "40", "50"};
    private String[] speedLabels;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swinggoals);
        ButterKnife.bind(this);

        // Order matters: the user and labels must exist before listeners are set and before
        // loadGoalsData reads currentUser to render.
        loadIntentData();
        bindClickListeners();
        loadGoalsData();
    }

    private void loadIntentData() {
        intentAction = getIntent().getAction();
        // In the registration flow the user is passed whole as a serialised extra, since it may
        // not be in the database yet; the other flows carry only an id to look up.
        if ("action_swing_goals_register".equals(intentAction)) {
            currentUser = (User)getIntent().getSerializableExtra("request_complete_user");
        } else {
            long userId = getIntent().getLongExtra("request_user", -1);
            // finish() does not stop onCreate, so bindClickListeners and loadGoalsData still run
            // afterwards; loadGoalsData's null check on currentUser is what stops rendering in
            // that case.
            if (userId < 0) {
                finish();
                return;
            }
            currentUser = DBManager.getInstance().findUserById(userId);
        }

        mIvBack.setImageResource(R.drawable.common_topnav_back);
        mTVTitle.setText(R.string.str_common_header_myswinggoals);
        mBottomLine.setVisibility(View.VISIBLE);
        mTvGoalTitle.setText(R.string.str_common_currentgoal);
        mTvGoalsDesc.setAllCaps(true);
        mTvSyncSwingDesc.setText(R.string.str_profile_goal_caption);
        mTvPreset.setText(R.string.str_golf_goal_professional);
        // The per-club speed info inside each speed row is hidden on this screen.
        mDriverView.getSpeedInfo().setVisibility(View.GONE);
        mFairwayWoodView.getSpeedInfo().setVisibility(View.GONE);
        mHybridView.getSpeedInfo().setVisibility(View.GONE);
        mIronView.getSpeedInfo().setVisibility(View.GONE);
        mWedgeView.getSpeedInfo().setVisibility(View.GONE);

        // Same five labels, in the same order, as rebuilt in onGoalChanged; the level number
        // indexes into this list.
        presetNames = new ArrayList<String>();
        presetNames.add(getString(R.string.str_golf_goal_senior));
        presetNames.add(getString(R.string.str_golf_goal_amateur));
        presetNames.add(getString(R.string.str_golf_goal_professional));
        presetNames.add(getString(R.string.str_golf_goal_starred));
        presetNames.add(getString(R.string.str_common_goal_custom));

        // Each label is the integer part of the converted anchor, so it uses the same units as the
        // speed bounds passed in refreshGoalsUi.
        speedLabels = new String[speedValues.length];
        for (int i = 0; i < speedValues.length; i++)
        {
            speedLabels[i] = Integer.toString((int) SpeedUnits.convertSpeed(speedValues[i]));
        }
    }

    private void bindClickListeners() {
        mTempoView.setOnClickListener(this);
        mBackswingPositionView.setOnClickListener(this);
        mClubPlaneComparisonView.setOnClickListener(this);
        mHandPlaneComparisonView.setOnClickListener(this);
        mDriverView.setOnClickListener(this);
        mClubHeadSpeed.setOnClickListener(this);

        // Gives every goal view, speed rows included, this activity as its change listener,
        // together with the scroll view.
        mTempoView.setListeners(this, mScrollView);
        mBackswingPositionView.setListeners(this, mScrollView);
        mClubPlaneComparisonView.setListeners(this, mScrollView);
        mHandPlaneComparisonView.setListeners(this, mScrollView);
        mDriverView.setListeners(this, mScrollView);
        mFairwayWoodView.setListeners(this, mScrollView);
        mHybridView.setListeners(this, mScrollView);
        mIronView.setListeners(this, mScrollView);
        mWedgeView.setListeners(this, mScrollView);
    }

    private void loadGoalsData() {
        // Covers both a missing request_user id and a lookup or extra that yielded no user.
        if (currentUser == null) {
            finish();
            return;
        }

        // The stored goals string decides the starting level; when it does not parse,
        // selectedLevel stays -1 and nothing is drawn.
        goalsData = GoalsData.fromString(currentUser.getGoals());
        if (goalsData != null) {
            selectedLevel = goalsData.getLevel();
        }

        Logger.debug(logTag, "mCurrentSelectValue  : " + selectedLevel);
        refreshGoalsUi();
    }

    public void refreshGoalsUi() {
        // Visibility is reset to the goals layout on every call, so a previous starred-empty state
        // does not persist after another level is picked.
        mGoalsEmptyCustomView.setVisibility(View.GONE);
        mLayoutGoals.setVisibility(View.VISIBLE);
        mGoalsEmptyStarredView.setVisibility(View.GONE);

        GoalsData data = null;
        // Levels 0 to 2 build fixed presets, level 3 averages favourite swings, level 4 reuses the
        // current goals, and any other value leaves data null so no view is updated.
        switch (selectedLevel) {
            case 0:
                GoalsData data_senior = new GoalsData();
                data_senior.setLevel(0);
                data_senior.setTempo(3.0);
                data_senior.setBackSwingApex(270);
                data_senior.setNewClubPlane(0.0);
                data_senior.setNewHandPlane(0.0);
                // Each preset has two speed sets, chosen by comparing the user's gender value with
                // rankA; tempo, apex and planes are the same in both sets.
                if (AppConstants.Thresholds.rankA == currentUser.getGender()) {
                    data_senior.setDriverClubSpeed(85);
                    data_senior.setWoodClubSpeed(78);
                    data_senior.setHybridClubSpeed(72);
                    data_senior.setIronClubSpeed(70);
                    data_senior.setWedgeClubSpeed(65);
                } else {
                    data_senior.setDriverClubSpeed(65);
                    data_senior.setWoodClubSpeed(58);
                    data_senior.setHybridClubSpeed(52);
                    data_senior.setIronClubSpeed(50);
                    data_senior.setWedgeClubSpeed(45);
                }
                data = data_senior;
                break;
            case 1:
                GoalsData data_amateur = new GoalsData();
                data_amateur.setLevel(1);
                data_amateur.setTempo(3.0);
                data_amateur.setBackSwingApex(270);
                data_amateur.setNewClubPlane(0);
                data_amateur.setNewHandPlane(0);
                if (AppConstants.Thresholds.rankA == currentUser.getGender()) {
                    data_amateur.setDriverClubSpeed(95);
                    data_amateur.setWoodClubSpeed(88);
                    data_amateur.setHybridClubSpeed(82);
                    data_amateur.setIronClubSpeed(80);
                    data_amateur.setWedgeClubSpeed(75);
                } else {
                    data_amateur.setDriverClubSpeed(85);
                    data_amateur.setWoodClubSpeed(78);
                    data_amateur.setHybridClubSpeed(72);
                    data_amateur.setIronClubSpeed(70);
                    data_amateur.setWedgeClubSpeed(65);
                }
                data = data_amateur;
                break;
            case 2:
                GoalsData data_pro = new GoalsData();
                data_pro.setLevel(2);
                data_pro.setTempo(3.0);
                data_pro.setBackSwingApex(270);
                data_pro.setNewClubPlane(0);
                data_pro.setNewHandPlane(0);
                if (AppConstants.Thresholds.rankA == currentUser.getGender()) {
                    data_pro.setDriverClubSpeed(112);
                    data_pro.setWoodClubSpeed(103);
                    data_pro.setHybridClubSpeed(98);
                    data_pro.setIronClubSpeed(94);
                    data_pro.setWedgeClubSpeed(84);
                } else {
                    data_pro.setDriverClubSpeed(94);
                    data_pro.setWoodClubSpeed(88);
                    data_pro.setHybridClubSpeed(83);
                    data_pro.setIronClubSpeed(79);
                    data_pro.setWedgeClubSpeed(70);
                }
                data = data_pro;
                break;
            case 3:
                // Starred goals exist only when loadSwingStats found favourite swings for all five
                // club types; otherwise data stays null and goalsData keeps its previous value.
                SwingStats stats = loadSwingStats();
                if (stats != null && stats.hasSwingData) {
                    GoalsData data_starred = new GoalsData();
                    data_starred.setLevel(3);
                    data_starred.setTempo(stats.tempo);
                    data_starred.setBackSwingApex(stats.backSwingApex);
                    data_starred.setNewClubPlane(stats.clubPlane);
                    data_starred.setNewHandPlane(stats.handPlane);
                    data_starred.setDriverClubSpeed(stats.driverSpeed);
                    data_starred.setWoodClubSpeed(stats.woodSpeed);
                    data_starred.setHybridClubSpeed(stats.hybridSpeed);
                    data_starred.setIronClubSpeed(stats.ironSpeed);
                    data_starred.setWedgeClubSpeed(stats.wedgeSpeed);
                    data = data_starred;
                } else {
                    // Replaces the goals layout with the starred-empty view. serializeGoals then
                    // skips reading the views, because mLayoutGoals is no longer shown.
                    mLayoutGoals.setVisibility(View.GONE);
                    mGoalsEmptyCustomView.setVisibility(View.GONE);
                    mGoalsEmptyStarredView.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                //show custom
                data = goalsData;
                // Custom reuses whatever goalsData holds, which is the last rendered preset when
                // the user came from one. Picking professional and then custom shows the
                // professional values, relabelled as level 4.
                if (data != null) {
                    data.setLevel(4);
                }
                break;

            default:
                break;
        }

        // Clamps the label index, so for example level 7 shows presetNames.get(4), the custom
        // label.
        if (selectedLevel >= 0) {
            if (selectedLevel > presetNames.size() - 1) {
                mTvPreset.setText(presetNames.get(presetNames.size() - 1));
                mTvGoalsDesc.setText(presetNames.get(presetNames.size() - 1));
            } else {
                mTvPreset.setText(presetNames.get(selectedLevel));
                mTvGoalsDesc.setText(presetNames.get(selectedLevel));
            }
        }

        // Every view gets the same final flag, true only when the user's connected value is 2,
        // which is also the value that stops onPresetClick from opening the wheel. The tempo range
        // of 1.0 to 4.0 matches the 1:1 to 4:1 labels.
        if (data != null) {
            //Tempo
            mTempoView.setSwingData(tempoLabels, 4.0, 1.0, 1.0, 2, data.getTempo(), 0, currentUser.getConnected() == 2);
            // The backswing range of 45 to 315 matches backswingLabels, which rise in steps of 45.
            mBackswingPositionView.setSwingData(backswingLabels, 315, 45, 45, 2,
                    data.getBackSwingApex(), 1, currentUser.getConnected() == 2);
            // Club and hand plane share the -50 to 50 range, whose labels rise in steps of 10.
            mClubPlaneComparisonView.setSwingData(planeLabels, 50, -50, 10, 2,
                    data.getNewClubPlane(), 2, currentUser.getConnected() == 2);
            mHandPlaneComparisonView.setSwingData(planeLabels, 50, -50, 10, 2,
                    data.getNewHandPlane(), 2, currentUser.getConnected() == 2);

            // The bounds and the current value are both passed through convertSpeed, so the
            // bounds, labels and value of each speed view are all in display units, while data
            // holds stored units.
            mDriverView.setSwingData(speedLabels, (int) SpeedUnits.convertSpeed(130), (int) SpeedUnits.convertSpeed(50),
                    11, 2, SpeedUnits.convertSpeed((float) data.getDriverClubSpeed()), 3, currentUser.getConnected() == 2);
            mFairwayWoodView.setSwingData(speedLabels, (int) SpeedUnits.convertSpeed(130), (int) SpeedUnits.convertSpeed(50),
                    11, 2, SpeedUnits.convertSpeed((float) data.getWoodClubSpeed()), 3, currentUser.getConnected() == 2);
            mHybridView.setSwingData(speedLabels, (int) SpeedUnits.convertSpeed(130), (int) SpeedUnits.convertSpeed(50),
                    11, 2, SpeedUnits.convertSpeed((float) data.getHybridClubSpeed()), 3, currentUser.getConnected() == 2);
            mIronView.setSwingData(speedLabels, (int) SpeedUnits.convertSpeed(130), (int) SpeedUnits.convertSpeed(50),
                    11, 2, SpeedUnits.convertSpeed((float) data.getIronClubSpeed()), 3, currentUser.getConnected() == 2);
            mWedgeView.setSwingData(speedLabels, (int) SpeedUnits.convertSpeed(130), (int) SpeedUnits.convertSpeed(50),
                    11, 2, SpeedUnits.convertSpeed((float) data.getWedgeClubSpeed()), 3, currentUser.getConnected() == 2);

            // The rendered data becomes the shared goals, so edits and serialisation start from
            // what is now on screen.
            goalsData = data;
        }
    }

    /**
     * Builds starred goals from favourite swings. hasSwingData is true only when each of the five
     * club types returns at least one swing; otherwise every average stays 0.
     */
    public SwingStats loadSwingStats() {
        SwingStats stats = new SwingStats();

        Map<Integer, List<Swing>> swingMap = new HashMap<Integer, List<Swing>>();
        // Club types are queried as 1 to 5, the same numbers that the speed switch below maps to
        // driver, wood, hybrid, iron and wedge.
        for (int clubType = 1; clubType < 6; clubType++) {
            List<Swing> swings = DBManager.getInstance().listFavoriteSwingsByClubType(currentUser.getId(), clubType);
            if (swings != null && swings.size() > 0) {
                swingMap.put(clubType, swings);
            }
        }

        // averages are only built when every one of the five club types has swings
        if (swingMap.size() == 5) {
            stats.hasSwingData = true;

            int totalSwingNum = 0;
            float totalTempo = 0, totalBackSwingApex = 0, totalClubPlane = 0, totalHandPlane = 0;
            // totalClubHeadSpeed restarts for each club type, while the tempo, apex and plane
            // totals carry over across all types.
            for (int clubType : swingMap.keySet()) {
                double totalClubHeadSpeed = 0;
                List<Swing> swings = swingMap.get(clubType);
                for (Swing swing : swings) {
                    // A swing with upswing times of 600 and 300 and a downswing time of 300 adds 3
                    // to the tempo total. A zero downswing adds 0 but still counts toward
                    // totalSwingNum, which lowers the average.
                    totalTempo += swing.getDownswing_impact_time() != 0 ?
                            (swing.getUpswing_A_time() + swing.getUpswing_B_time()) / swing.getDownswing_impact_time() : 0;
                    totalBackSwingApex += swing.getUpswing_club_posture();
                    totalClubPlane += swing.getClub_plane();
                    totalHandPlane += swing.getHand_plane();
                    // Speeds are averaged per club type, in stored units. Tempo, apex and
                    // planes are averaged across all swings of all clubs.
                    totalClubHeadSpeed += swing.getImpact_speed();
                }
                // For example, three driver swings and one swing for each of the other four types
                // give a divisor of 7.
                totalSwingNum += swings.size();

                if (swings != null && swings.size() > 0) {
                    switch (clubType) {
                        case 1:
                            stats.driverSpeed = totalClubHeadSpeed / swings.size();
                            break;
                        case 2:
                            stats.woodSpeed = totalClubHeadSpeed / swings.size();
                            break;
                        case 3:
                            stats.hybridSpeed = totalClubHeadSpeed / swings.size();
                            break;
                        case 4:
                            stats.ironSpeed = totalClubHeadSpeed / swings.size();
                            break;
                        case 5:
                            stats.wedgeSpeed = totalClubHeadSpeed / swings.size();
                            break;
                        default:
                            break;
                    }
                }
            }

            // With all five types present this count is at least 5, so the divisions are always by
            // a positive number.
            if (totalSwingNum > 0) {
                stats.tempo = totalTempo / totalSwingNum;
                stats.backSwingApex = totalBackSwingApex / totalSwingNum;
                stats.clubPlane = totalClubPlane / totalSwingNum;
                stats.handPlane = totalHandPlane / totalSwingNum;
            }

        } else { //not every club type has swings
            stats.hasSwingData = false;
        }

        return stats;
    }


    /**
     * Called by a goal view after an edit. Its viewId argument becomes the selected level, and
     * goalsData is refilled from the current positions of all nine views.
     */
    @Override
    public void onGoalChanged(int viewId, int level) {
        presetNames.clear();
        presetNames.add(getString(R.string.str_golf_goal_senior));
        presetNames.add(getString(R.string.str_golf_goal_amateur));
        presetNames.add(getString(R.string.str_golf_goal_professional));
        presetNames.add(getString(R.string.str_golf_goal_starred));
        presetNames.add(getString(R.string.str_common_goal_custom));

        // The level comes from viewId, not from the level argument.
        selectedLevel = viewId;
        if (selectedLevel >=0) {
            if (selectedLevel > presetNames.size() - 1) {
                mTvPreset.setText(presetNames.get(presetNames.size() - 1));
            } else {
                mTvPreset.setText(presetNames.get(viewId));
            }
            mTvGoalsDesc.setText(presetNames.get(viewId));
        }

        // Creating the object here means an edit before any valid goals exist still gives
        // serializeGoals something to save.
        if (goalsData == null) {
            goalsData = new GoalsData();
        }

        goalsData.setLevel(selectedLevel);
        goalsData.setTempo(mTempoView.getGoals_progress());
        goalsData.setBackSwingApex(mBackswingPositionView.getGoals_progress());
        goalsData.setNewClubPlane(mClubPlaneComparisonView.getGoals_progress());
        goalsData.setNewHandPlane(mHandPlaneComparisonView.getGoals_progress());

        // View speeds are in display units and are converted back to stored units. serializeGoals
        // rebuilds the speeds on its own from the views before saving.
        goalsData.setDriverClubSpeed(toStoredSpeed(mDriverView.getGoals_progress()));
        goalsData.setWoodClubSpeed(toStoredSpeed(mFairwayWoodView.getGoals_progress()));
        goalsData.setHybridClubSpeed(toStoredSpeed(mHybridView.getGoals_progress()));
        goalsData.setIronClubSpeed(toStoredSpeed(mIronView.getGoals_progress()));
        goalsData.setWedgeClubSpeed(toStoredSpeed(mWedgeView.getGoals_progress()));
    }

    /**
     * In metric mode the displayed speed is divided by KMH_PER_MPH; otherwise it is already in
     * stored units and is returned unchanged.
     */
    private double toStoredSpeed(double displaySpeed) {
        return SpeedUnits.isMetric() ? displaySpeed / SpeedUnits.KMH_PER_MPH : displaySpeed;
    }

    public void onBackClick() {
        goBack();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    public void onClick(View v) {
        // Each tip target opens the shared stat dialog with its own code; any other id, such as
        // the driver row, does nothing.
        switch (v.getId()) {
            case R.id.iv_clubhead_speed_tip:
                SwingStatTips.showStatDialog(this, 1);
                break;
            case R.id.tempo:
                SwingStatTips.showStatDialog(this, 4);
                break;
            case R.id.backswing_position:
                SwingStatTips.showStatDialog(this, 5);
                break;
            case R.id.club_plane_comparison:
                SwingStatTips.showStatDialog(this, 2);
                break;
            case R.id.hand_plane_comparison:
                SwingStatTips.showStatDialog(this, 3);
                break;
            default:
                break;
        }
    }

    public void onPresetClick() {
        // Opens the wheel only when the user's connected value is not 2.
        if (currentUser.getConnected() != 2) {
            showPresetDialog();
        }
    }

    public void showPresetDialog()
    {
        final WheelView wheelView = new WheelView(this);
        // The names are copied into an array because ArrayWheelAdapter takes an array of items.
        String[] items = new String[presetNames.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = presetNames.get(i);
        }
        wheelView.setViewAdapter(new ArrayWheelAdapter<String>(this, items));
        // The wheel starts at the current level, clamped to the last item when above range and set
        // to 0 when no level is chosen.
        if (selectedLevel >= 0) {
            if (selectedLevel > items.length - 1)
                wheelView.setCurrentItem(items.length - 1);
            else
                wheelView.setCurrentItem(selectedLevel);
        } else {
            wheelView.setCurrentItem(0);
        }

        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.setView(wheelView);
        dlg.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.s_done), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the Done button changes the level and redraws; the choice is not written to
                // the user until goBack.
                selectedLevel = wheelView.getCurrentItem();
                dialog.dismiss();
                refreshGoalsUi();
            }
        });

        dlg.show();
    }

    /**
     * Returns the goals string to save, or an empty string when goalsData is null, which goBack
     * treats as nothing to store.
     */
    public String serializeGoals() {
        Logger.debug(logTag, "club_plane_goal_progress= " + mClubPlaneComparisonView.getGoals_progress());
        // isShown is false while the starred-empty view replaces the goals layout, so in that
        // state the current goalsData is serialised without reading the views.
        if (mLayoutGoals.isShown()) {
            if (mTempoView.getGoals_progress() > 0.0 ||
                    mBackswingPositionView.getGoals_progress() > 0.0 ||
                    (mClubPlaneComparisonView.getGoals_progress() >= -50 && mClubPlaneComparisonView.getGoals_progress() <= 50) ||
                    (mHandPlaneComparisonView.getGoals_progress() >= -50 && mHandPlaneComparisonView.getGoals_progress() <= 50) ||
                    mDriverView.getGoals_progress() > 0.0 ||
                    mFairwayWoodView.getGoals_progress() > 0.0 ||
                    mHybridView.getGoals_progress() > 0.0 ||
                    mIronView.getGoals_progress() > 0.0 ||
                    mWedgeView.getGoals_progress() > 0.0) {
                if (goalsData == null) {
                    goalsData = new GoalsData();
                }

                goalsData.setLevel(selectedLevel);
                goalsData.setTempo(mTempoView.getGoals_progress());
                goalsData.setBackSwingApex(mBackswingPositionView.getGoals_progress());
                goalsData.setNewClubPlane(mClubPlaneComparisonView.getGoals_progress());
                goalsData.setNewHandPlane(mHandPlaneComparisonView.getGoals_progress());

                // Speeds are stored in non-display units. Dividing by KMH_PER_MPH or multiplying by
                // 0.6213712096214294 converts the view values back; any other setting saves them
                // as they are.
                if (UserManager.getInstance().getSettings().unit == UserManager.UNIT.METRIC) {
                    if (SpeedUnits.isMetric()) {
                        goalsData.setDriverClubSpeed(mDriverView.getGoals_progress() / SpeedUnits.KMH_PER_MPH);
                        goalsData.setWoodClubSpeed(mFairwayWoodView.getGoals_progress() / SpeedUnits.KMH_PER_MPH);
                        goalsData.setHybridClubSpeed(mHybridView.getGoals_progress() / SpeedUnits.KMH_PER_MPH);
                        goalsData.setIronClubSpeed(mIronView.getGoals_progress() / SpeedUnits.KMH_PER_MPH);
                        goalsData.setWedgeClubSpeed(mWedgeView.getGoals_progress() / SpeedUnits.KMH_PER_MPH);
                    } else {
                        goalsData.setDriverClubSpeed(mDriverView.getGoals_progress() * 0.6213712096214294);
                        goalsData.setWoodClubSpeed(mFairwayWoodView.getGoals_progress() * 0.6213712096214294);
                        goalsData.setHybridClubSpeed(mHybridView.getGoals_progress() * 0.6213712096214294);
                        goalsData.setIronClubSpeed(mIronView.getGoals_progress() * 0.6213712096214294);
                        goalsData.setWedgeClubSpeed(mWedgeView.getGoals_progress() * 0.6213712096214294);
                    }
                } else {
                    goalsData.setDriverClubSpeed(mDriverView.getGoals_progress());
                    goalsData.setWoodClubSpeed(mFairwayWoodView.getGoals_progress());
                    goalsData.setHybridClubSpeed(mHybridView.getGoals_progress());
                    goalsData.setIronClubSpeed(mIronView.getGoals_progress());
                    goalsData.setWedgeClubSpeed(mWedgeView.getGoals_progress());
                }
            }
        }

        // goalsData can still be null here when the stored goals did not parse and the goals
        // layout was not shown.
        if (goalsData != null) {
            Logger.info("saveGoalsData", "goalsData_String"+ goalsData.toString());
            return goalsData.toString();
        }

        return "";
    }

    /**
     * Both the back icon and the system back button arrive here, so leaving the screen always
     * serialises the goals and then finishes.
     */
    @Override
    public void goBack() {
        String newGoals = serializeGoals();
        // In registration the string is only returned to the caller, even when it is empty.
        if ("action_swing_goals_register".equals(intentAction)) {
            Intent intent = new Intent();
            intent.putExtra("swing_goals", newGoals);
            setResult(RESULT_OK, intent);
        } else if ("action_swing_goals_subuser".equals(intentAction)) {
            // Sub-users are saved only when the string is non-empty and differs from the stored
            // one; the user is set on UserManager rather than written with updateUser.
            if (!TextUtils.isEmpty(newGoals) && !newGoals.equals(currentUser.getGoals())) {
                currentUser.setGoals(newGoals);
                UserManager.getInstance().setCurrentUser(currentUser);
                DBManager.getInstance().insertActionFeed(UserManager.getInstance().getMainUserId(), 4, currentUser.getId());
                // Sends the update off the main thread; the activity finishes without waiting for
                // it.
                new AsyncTask<String, Void, Void>() {
                    @Override
                    protected Void doInBackground(String... params) {
                        ServerRequestManager.getInstance().updateSubUser(currentUser);
                        return null;
                    }
                }.execute();
            }
        } else {
            // The main user is written to the database, logged in the action feed, and followed by
            // fetchSwings, again only for a non-empty changed string.
            if (!TextUtils.isEmpty(newGoals) && !newGoals.equals(currentUser.getGoals())) {
                currentUser.setGoals(newGoals);

                DBManager.getInstance().updateUser(currentUser);
                DBManager.getInstance().insertActionFeed(UserManager.getInstance().getMainUserId(),
                        2, currentUser.getId());
                ServerRequestManager.getInstance().fetchSwings(currentUser, null);
            }
        }

        // Runs in every branch, including when nothing changed.
        finish();
    }

    /**
     * Plain result holder for loadSwingStats. Speeds are in stored units, and every value is 0
     * unless hasSwingData is true.
     */
    class SwingStats {
        boolean hasSwingData;
        double tempo;
        double backSwingApex;
        double clubPlane;
        double handPlane;
        double driverSpeed;
        double woodSpeed;
        double hybridSpeed;
        double ironSpeed;
        double wedgeSpeed;
    }
}
