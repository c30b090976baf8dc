/*
 * Compares consistency scores for two sessions side by side. Each side is either a round report or
 * an eval report. The four reports arrive as fragment arguments. onViewCreated reads them, derives
 * a GeneratorConsistency from each eval report, hands all four reports to the top view and fills
 * the dashboard with five rows. Each row takes a side's value from its round report when there is
 * one, and otherwise from that side's derived consistency. Tapping a side in the top view opens
 * the chooser for that side, and onDestroyView releases the bound views.
 */
package com.ixbetia.eagle.ui.fragment.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.bean.EvalReportBean;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.data.entity.GeneratorConsistency;
import com.ixbetia.eagle.data.entity.RoundReport;
import com.ixbetia.eagle.ui.activity.game.CompareRoundActivity;
import com.ixbetia.eagle.ui.view_model.training.CompareDashboardItemData;
import com.ixbetia.eagle.ui.widget.CompareDashboardParentView;
import com.ixbetia.eagle.ui.widget.CompareRoundTopView;
import com.ixbetia.eagle.util.CompareRoundPosition;
import com.ixbetia.eagle.util.UserManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.GoalColorUtil;
import unnamed.LoadingBaseFragment;

/**
 * Receives left and right taps from the top view through SideClickListener; it is registered as
 * that listener in onViewCreated.
 */
public class RoundCompareConsistencyFrgment extends LoadingBaseFragment implements CompareRoundTopView.SideClickListener {

    /**
     * Both views are set by the binder and cleared by unbinder.unbind in onDestroyView.
     */
    CompareDashboardParentView compareRoundSwingView;
    CompareRoundTopView compare_round_view;
    private Unbinder unbinder;
    /**
     * Left side: a round report, or an eval report together with the consistency derived from it.
     */
    private RoundReport roundReport;
    private EvalReportBean evalReport;
    private GeneratorConsistency consistency;
    /**
     * Right side, holding the same three kinds of value as the left.
     */
    private RoundReport compareRoundReport;
    private EvalReportBean compareEvalReport;
    private GeneratorConsistency compareConsistency;
    private User user;

    public RoundCompareConsistencyFrgment() {
    }

    /**
     * Reports travel in a Bundle under fixed keys, which onViewCreated reads back. Any of them may
     * be null, but each side needs a round report or an eval report for its rows to be built.
     * Create the fragment through this method, because onViewCreated reads the arguments bundle
     * without a null check.
     */
    public static RoundCompareConsistencyFrgment newInstance(RoundReport mRoundReport, RoundReport compareRoundReport, EvalReportBean mEvalReport, EvalReportBean compareEvalReport) {
        RoundCompareConsistencyFrgment frgment = new RoundCompareConsistencyFrgment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("roundReport", mRoundReport);
        bundle.putSerializable("compareRoundReport", compareRoundReport);
        bundle.putSerializable("evalReport", mEvalReport);
        bundle.putSerializable("compareEvalReport", compareEvalReport);
        frgment.setArguments(bundle);

        return frgment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_round_compare_swing, null);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        user = UserManager.getInstance().getCurrentUser();

        // These keys must match the ones written in newInstance.
        Bundle bundle = getArguments();
        roundReport = (RoundReport) bundle.getSerializable("roundReport");
        evalReport = (EvalReportBean) bundle.getSerializable("evalReport");

        compareRoundReport = (RoundReport) bundle.getSerializable("compareRoundReport");
        compareEvalReport = (EvalReportBean) bundle.getSerializable("compareEvalReport");

        // Consistency is derived only from an eval report. A side that has only a round report
        // keeps it null, and the row builders never read it because they check the round report
        // first.
        if (evalReport != null) {
            consistency = new GeneratorConsistency(evalReport);
            // invoke returns the object that is used from then on, so the field is replaced with
            // its result.
            consistency = consistency.invoke();
        }

        if (compareEvalReport != null) {
            compareConsistency = new GeneratorConsistency(compareEvalReport);
            compareConsistency = compareConsistency.invoke();
        }

        // The top view receives all four reports, null ones included, and reports side taps back
        // to this fragment.
        compare_round_view.setReports(roundReport, compareRoundReport, evalReport, compareEvalReport);
        compare_round_view.setListener(this);

        List<CompareDashboardItemData> dataList = buildItems();
        if (dataList != null && dataList.size() != 0) {
            compareRoundSwingView.setItems(dataList);
        }
    }

    /**
     * Rows are added in a fixed order: overall consistency, club plane, hand plane, tempo, then
     * backswing.
     */
    private List<CompareDashboardItemData> buildItems() {
        List<CompareDashboardItemData> dataList = new ArrayList<>();
        dataList.add(buildSwingItem());
        dataList.add(buildClubPlaneItem());
        dataList.add(buildHandPlaneItem());
        dataList.add(buildTempoItem());
        dataList.add(buildBackSwingItem());
        return dataList;
    }

    /**
     * Overall row: uses the round report's consistency score if there is one, otherwise the total
     * score derived from the eval report, with no unit. The right side makes the same choice on
     * its own.
     */
    private CompareDashboardItemData buildSwingItem() {

        CompareDashboardItemData itemData = new CompareDashboardItemData();
        if (roundReport != null) {
            int swingScore = roundReport.getContent().getScore().getConsistency();
            // Casting to float and formatting with no decimals prints the whole score, so 82
            // becomes 82. The color is picked from the same integer.
            itemData.left_value = String.format("%.0f", (float) swingScore);
            itemData.left_unit = "";
            itemData.left_value_color = GoalColorUtil.intScoreColor(swingScore);
        } else {
            // With no round report, consistency must have been derived from an eval report in
            // onViewCreated.
            itemData.left_value = String.format("%.0f", (float) consistency.getTotalConsistencyScore());
            itemData.left_unit = "";
            itemData.left_value_color = GoalColorUtil.intScoreColor(consistency.getTotalConsistencyScore());
        }

        itemData.center_text = getString(R.string.s_consistency);


        // The right side is decided on its own, so a round report can be set against an eval
        // report.
        if (compareRoundReport != null) {
            int swingScore = compareRoundReport.getContent().getScore().getConsistency();
            itemData.right_value =  String.format("%.0f", (float) swingScore);
            itemData.right_unit = "";
            itemData.right_value_color = GoalColorUtil.intScoreColor(swingScore);
        } else {
            itemData.right_value = String.format("%.0f", (float) compareConsistency.getTotalConsistencyScore());
            itemData.right_unit = "";
            itemData.right_value_color = GoalColorUtil.intScoreColor(compareConsistency.getTotalConsistencyScore());
        }

        return itemData;
    }

    /**
     * Club-plane row, shown as a percent: the round report's club-plane consistency, or else the
     * eval-derived club-plane score.
     */
    private CompareDashboardItemData buildClubPlaneItem() {
        CompareDashboardItemData itemData = new CompareDashboardItemData();
        if (roundReport != null) {

            int club = roundReport.getContent().getMetrics().getClub_plane().getConsistency();
            // The left round value uses String.valueOf, while the other paths cast to float and
            // format with no decimals. For a score such as 76, both give 76.
            itemData.left_value =  String.valueOf(club);
            itemData.left_unit = getString(R.string.str_unit_percent);
            itemData.left_value_color = GoalColorUtil.intScoreColor(club);
        } else {
            itemData.left_value = String.format("%.0f", (float) consistency.getConsistencyClubPlaneScore());
            itemData.left_unit = getString(R.string.str_unit_percent);
            itemData.left_value_color = GoalColorUtil.intScoreColor(consistency.getConsistencyClubPlaneScore());
        }

        itemData.center_text = getString(R.string.str_common_club_plane);

        if (compareRoundReport != null) {

            int consistencyClubPlane = compareRoundReport.getContent().getMetrics().getClub_plane().getConsistency();
            itemData.right_value = String.format("%.0f", (float) consistencyClubPlane);
            itemData.right_unit = getString(R.string.str_unit_percent);
            itemData.right_value_color = GoalColorUtil.intScoreColor(consistencyClubPlane);
        } else {
            itemData.right_value = String.format("%.0f", (float) compareConsistency.getConsistencyClubPlaneScore());
            itemData.right_unit = getString(R.string.str_unit_percent);
            itemData.right_value_color = GoalColorUtil.intScoreColor(compareConsistency.getConsistencyClubPlaneScore());
        }
        return itemData;
    }

    /**
     * Hand-plane row, built the same way as the club-plane row but with hand-plane values and
     * label.
     */
    private CompareDashboardItemData buildHandPlaneItem() {
        CompareDashboardItemData itemData = new CompareDashboardItemData();
        if (roundReport != null) {

            int handPlane = roundReport.getContent().getMetrics().getHand_plane().getConsistency();
            itemData.left_value = String.valueOf(handPlane);
            itemData.left_unit = getString(R.string.str_unit_percent);
            itemData.left_value_color = GoalColorUtil.intScoreColor(handPlane);
        } else {
            itemData.left_value =  String.format("%.0f", (float) consistency.getConsistencyHandPlaneScore());
            itemData.left_unit = getString(R.string.str_unit_percent);
            itemData.left_value_color = GoalColorUtil.intScoreColor(consistency.getConsistencyHandPlaneScore());
        }
        itemData.center_text = getString(R.string.str_common_hand_plane);

        if (compareRoundReport != null) {

            int handPlane = compareRoundReport.getContent().getMetrics().getHand_plane().getConsistency();
            itemData.right_value =  String.format("%.0f", (float) handPlane);
            itemData.right_unit = getString(R.string.str_unit_percent);
            itemData.right_value_color = GoalColorUtil.intScoreColor(handPlane);
        } else {
            itemData.right_value =  String.format("%.0f", (float) compareConsistency.getConsistencyHandPlaneScore());
            itemData.right_unit = getString(R.string.str_unit_percent);
            itemData.right_value_color = GoalColorUtil.intScoreColor(compareConsistency.getConsistencyHandPlaneScore());
        }

        return itemData;
    }

    /**
     * Tempo row, built the same way from tempo consistency on each side.
     */
    private CompareDashboardItemData buildTempoItem() {
        CompareDashboardItemData itemData = new CompareDashboardItemData();
        if (roundReport != null) {

            int tempo = roundReport.getContent().getMetrics().getTempo().getConsistency();
            itemData.left_value = String.valueOf(tempo);
            itemData.left_unit = getString(R.string.str_unit_percent);
            itemData.left_value_color = GoalColorUtil.intScoreColor(tempo);
        } else {
            itemData.left_value =  String.format("%.0f", (float) consistency.getConsistencyTempoScore());
            itemData.left_unit = getString(R.string.str_unit_percent);
            itemData.left_value_color = GoalColorUtil.intScoreColor(consistency.getConsistencyTempoScore());
        }

        itemData.center_text = getString(R.string.str_common_tempo);

        if (compareRoundReport != null) {

            int tempo = compareRoundReport.getContent().getMetrics().getTempo().getConsistency();
            itemData.right_value =  String.format("%.0f", (float) tempo);
            itemData.right_unit = getString(R.string.str_unit_percent);
            itemData.right_value_color = GoalColorUtil.intScoreColor(tempo);
        } else {
            itemData.right_value =  String.format("%.0f", (float) compareConsistency.getConsistencyTempoScore());
            itemData.right_unit = getString(R.string.str_unit_percent);
            itemData.right_value_color = GoalColorUtil.intScoreColor(compareConsistency.getConsistencyTempoScore());
        }

        return itemData;
    }

    /**
     * Backswing row, built the same way from backswing consistency on each side.
     */
    private CompareDashboardItemData buildBackSwingItem() {
        CompareDashboardItemData itemData = new CompareDashboardItemData();
        if (roundReport != null) {

            int backSwing = roundReport.getContent().getMetrics().getBackswing().getConsistency();
            itemData.left_value = String.valueOf(backSwing);
            itemData.left_unit = getString(R.string.str_unit_percent);
            itemData.left_value_color = GoalColorUtil.intScoreColor(backSwing);
        } else {
            itemData.left_value =  String.format("%.0f", (float) consistency.getConsistencyBackSwing());
            itemData.left_unit = getString(R.string.str_unit_percent);
            itemData.left_value_color = GoalColorUtil.intScoreColor(consistency.getConsistencyBackSwing());
        }

        itemData.center_text = getString(R.string.s_backswing);

        if (compareRoundReport != null) {

            int backSwing = compareRoundReport.getContent().getMetrics().getBackswing().getConsistency();
            itemData.right_value =  String.format("%.0f", (float) backSwing);
            itemData.right_unit = getString(R.string.str_unit_percent);
            itemData.right_value_color = GoalColorUtil.intScoreColor(backSwing);
        } else {
            itemData.right_value =  String.format("%.0f", (float) compareConsistency.getConsistencyBackSwing());
            itemData.right_unit = getString(R.string.str_unit_percent);
            itemData.right_value_color = GoalColorUtil.intScoreColor(compareConsistency.getConsistencyBackSwing());
        }

        return itemData;
    }

    /**
     * Opens the chooser for the left side. It passes 0 when this side has no round report and 1
     * when it has one, plus the LEFT position value. The cast requires CompareRoundActivity as
     * host.
     */
    @Override
    public void onLeftClick() {
        ActivityNavigator.openCompareChooseRound((CompareRoundActivity) getActivity(), (roundReport == null? 0: 1), CompareRoundPosition.LEFT.toInt());
    }

    /**
     * Mirrors onLeftClick for the right side, keyed on compareRoundReport and the RIGHT position.
     */
    @Override
    public void onRightClick() {
        ActivityNavigator.openCompareChooseRound((CompareRoundActivity) getActivity(), (compareRoundReport == null? 0: 1), CompareRoundPosition.RIGHT.toInt());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the bound views after the superclass has torn down its part. Calling unbind a
        // second time throws.
        unbinder.unbind();
    }
}
