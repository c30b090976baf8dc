/*
 * Shows a side-by-side comparison of five swing metrics from two sources, where each side is
 * either a RoundReport or, when that is null, an EvalReportBean. newInstance stores the four
 * objects in the arguments, and onCreateView inflates the layout and binds the views.
 * onViewCreated then reads the objects back, passes them to the top view and builds one dashboard
 * row per metric. Each row takes its left value from roundReport or evalReport and its right value
 * from compareRoundReport or compareEvalReport. GoalColorUtil picks a color for every value
 * against the main user. Tapping a side of the top view opens a round chooser for that side.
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
import com.ixbetia.eagle.data.entity.RoundReport;
import com.ixbetia.eagle.ui.activity.game.CompareRoundActivity;
import com.ixbetia.eagle.ui.view_model.training.CompareDashboardItemData;
import com.ixbetia.eagle.ui.widget.CompareDashboardParentView;
import com.ixbetia.eagle.ui.widget.CompareRoundTopView;
import com.ixbetia.eagle.util.CompareRoundPosition;
import com.ixbetia.eagle.util.UserManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoadingBaseFragment;
import unnamed.GoalColorUtil;
import unnamed.NumberFormatUtils;
import unnamed.ActivityNavigator;

/**
 * The fragment registers itself as the top view's side listener in onViewCreated, so onLeftClick
 * and onRightClick only fire after that point.
 */
public class RoundCompareSwingFrgment extends LoadingBaseFragment implements CompareRoundTopView.SideClickListener{

    /**
     * Not private because the generated binder writes these fields directly; they are null after
     * onDestroyView until the next onCreateView binds again.
     */
    CompareDashboardParentView compareRoundSwingView;
    CompareRoundTopView compare_round_view;

    /**
     * Created in onCreateView and used once in onDestroyView to clear the bound view fields.
     */
    private Unbinder binder;

    /**
     * For each side, the round report wins whenever it is non-null and the eval bean is read only
     * otherwise. If both are null for a side, every builder throws a NullPointerException.
     */
    private RoundReport roundReport;
    private EvalReportBean evalReport;
    private RoundReport compareRoundReport;
    private EvalReportBean compareEvalReport;
    /**
     * Read in onViewCreated before any row is built, because every color lookup takes it.
     */
    private User user;
    public RoundCompareSwingFrgment() {
    }

    /**
     * report1 and evalReportBean1 feed the left side, report2 and evalReportBean2 the right. The
     * keys written here must match the ones read in onViewCreated, and any argument may be null.
     */
    public static RoundCompareSwingFrgment newInstance(RoundReport report1, RoundReport report2, EvalReportBean evalReportBean1, EvalReportBean evalReportBean2) {
        RoundCompareSwingFrgment fragment = new RoundCompareSwingFrgment();
        Bundle args = new Bundle();
        args.putSerializable("roundReport",report1);
        args.putSerializable("evalReport",evalReportBean1);
        args.putSerializable("compareRoundReport",report2);
        args.putSerializable("compareEvalReport",evalReportBean2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mContent = inflater.inflate(R.layout.fragment_round_compare_swing, null);
        // Binding must happen here, before onViewCreated touches compare_round_view and
        // compareRoundSwingView.
        binder = ButterKnife.bind(this, mContent);
        return mContent;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fetched before the rows are built so each metricColor call gets the main user.
        user = UserManager.getInstance().getMainUser();

        // Each side's two entries are read back under the same keys newInstance used; a null entry
        // marks which source that side falls back to.
        Bundle bundle = getArguments();
        roundReport = (RoundReport) bundle.getSerializable("roundReport");
        evalReport = (EvalReportBean)  bundle.getSerializable("evalReport");
        compareRoundReport = (RoundReport) bundle.getSerializable("compareRoundReport");
        compareEvalReport = (EvalReportBean)  bundle.getSerializable("compareEvalReport");

        // All four objects are passed, nulls included, so the top view sees the same left and
        // right sources as the dashboard rows.
        compare_round_view.setReports(roundReport,compareRoundReport,evalReport,compareEvalReport);
        compare_round_view.setListener(this);


        List<CompareDashboardItemData> items = buildDashboardItems();

        if(items != null && items.size() != 0){
            //添加数据
            compareRoundSwingView.setItems(items);
        }


    }



    /**
     * The list holds one item per builder in a fixed order (score, club plane, hand plane, tempo,
     * backswing), and setItems receives it in that order.
     */
    private List<CompareDashboardItemData> buildDashboardItems(){

        List<CompareDashboardItemData> totalItems = new ArrayList<>();

        totalItems.add(buildSwingScoreItem());

        totalItems.add(buildClubPlaneItem());

        totalItems.add(buildHandPlaneItem());

        totalItems.add(buildTempoItem());

        totalItems.add(buildBackswingItem());

        return totalItems;

    }


    /**
     * The score is rounded to a whole number with "%.0f" and shown without a unit, for example
     * 87.6 becomes "88". String.format with no locale uses the device's default locale.
     */
    private CompareDashboardItemData buildSwingScoreItem() {
        CompareDashboardItemData item = new CompareDashboardItemData();

        if(roundReport != null){
            item.left_value = String.format("%.0f",roundReport.getContent().getScore().getSwing_score());
            item.left_unit = "";
            item.left_value_color = GoalColorUtil.metricColor(user,roundReport.getContent().getScore().getSwing_score(),"score");
        }else{
            item.left_value = String.format("%.0f",evalReport.getMetric_report().getScore());
            item.left_unit = "";
            item.left_value_color = GoalColorUtil.metricColor(user,evalReport.getMetric_report().getScore(),"score");
        }

        item.center_text = getString(R.string.s_swing_score);

        if(compareRoundReport != null){
            item.right_value = String.format("%.0f", compareRoundReport.getContent().getScore().getSwing_score());
            item.right_unit = "";
            item.right_value_color = GoalColorUtil.metricColor(user,compareRoundReport.getContent().getScore().getSwing_score(),"score");
        }else{
            item.right_value = String.format("%.0f", compareEvalReport.getMetric_report().getScore());
            item.right_unit = "";
            item.right_value_color = GoalColorUtil.metricColor(user,compareEvalReport.getMetric_report().getScore(),"score");
        }
        return item;
    }

    /**
     * Club plane is held as a fraction: the text is the value times 100 rounded with the percent
     * unit, while the color lookup gets the unscaled value. For example, 0.734 is shown as "73"
     * and 0.734 is passed to metricColor. Round-report values are cast to float to match the float
     * that metricColor is called with here.
     */
    private CompareDashboardItemData buildClubPlaneItem() {
        CompareDashboardItemData item = new CompareDashboardItemData();

        if(roundReport != null){
            item.left_value = String.format("%.0f",roundReport.getContent().getMetrics().getClub_plane().getValue()*100);
            item.left_unit = getString(R.string.str_unit_percent);
            item.left_value_color = GoalColorUtil.metricColor(user,(float)roundReport.getContent().getMetrics().getClub_plane().getValue(),"club_plane");
        }else{
            item.left_value = String.format("%.0f",evalReport.getMetric_report().getClub_plane()*100);
            item.left_unit = getString(R.string.str_unit_percent);
            item.left_value_color = GoalColorUtil.metricColor(user,evalReport.getMetric_report().getClub_plane(),"club_plane");
        }

        item.center_text = getString(R.string.str_common_club_plane);

        if(compareRoundReport != null){
            // The cast comes before the multiply, so the scaling is done in float, while the left
            // side multiplies the uncast value.
            item.right_value = String.format("%.0f", (float)compareRoundReport.getContent().getMetrics().getClub_plane().getValue()*100.0F);
            item.right_unit = getString(R.string.str_unit_percent);
            item.right_value_color = GoalColorUtil.metricColor(user,(float)compareRoundReport.getContent().getMetrics().getClub_plane().getValue(),"club_plane");
        }else{
            item.right_value = String.format("%.0f", compareEvalReport.getMetric_report().getClub_plane()*100);
            item.right_unit = getString(R.string.str_unit_percent);
            item.right_value_color = GoalColorUtil.metricColor(user,compareEvalReport.getMetric_report().getClub_plane(),"club_plane");
        }
        return item;
    }

    /**
     * Same scaling as club plane: 0.5 is shown as "50" with the percent unit and colored from the
     * raw 0.5.
     */
    private CompareDashboardItemData buildHandPlaneItem() {
        CompareDashboardItemData item = new CompareDashboardItemData();

        if(roundReport != null){
            item.left_value = String.format("%.0f",roundReport.getContent().getMetrics().getHand_plane().getValue()*100);
            item.left_unit = getString(R.string.str_unit_percent);
            item.left_value_color = GoalColorUtil.metricColor(user,(float)roundReport.getContent().getMetrics().getHand_plane().getValue(),"hand_plane");
        }else{
            item.left_value = String.format("%.0f",evalReport.getMetric_report().getHand_plane()*100);
            item.left_unit = getString(R.string.str_unit_percent);
            item.left_value_color = GoalColorUtil.metricColor(user,evalReport.getMetric_report().getHand_plane(),"hand_plane");
        }

        item.center_text = getString(R.string.str_common_hand_plane);

        if(compareRoundReport != null){
            item.right_value = String.format("%.0f",(float)compareRoundReport.getContent().getMetrics().getHand_plane().getValue()*100.0F);
            item.right_unit = getString(R.string.str_unit_percent);
            item.right_value_color = GoalColorUtil.metricColor(user,(float)compareRoundReport.getContent().getMetrics().getHand_plane().getValue(),"hand_plane");
        }else{
            item.right_value = String.format("%.0f",compareEvalReport.getMetric_report().getHand_plane()*100);
            item.right_unit = getString(R.string.str_unit_percent);
            item.right_value_color = GoalColorUtil.metricColor(user,compareEvalReport.getMetric_report().getHand_plane(),"hand_plane");
        }
        return item;
    }

    /**
     * Tempo is shown as a ratio: the number formatted by NumberFormatUtils followed by ":1", with
     * no separate unit. The color lookup receives the same unformatted value.
     */
    private CompareDashboardItemData buildTempoItem() {
        CompareDashboardItemData item = new CompareDashboardItemData();

        if(roundReport != null){
            item.left_value = NumberFormatUtils.formatNumber((float)roundReport.getContent().getMetrics().getTempo().getValue())+":1";
            item.left_unit = "";
            item.left_value_color = GoalColorUtil.metricColor(user,(float)roundReport.getContent().getMetrics().getTempo().getValue(),"tempo");
        }else{
            item.left_value = NumberFormatUtils.formatNumber(evalReport.getMetric_report().getTempo())+":1";
            item.left_unit = "";
            item.left_value_color = GoalColorUtil.metricColor(user,evalReport.getMetric_report().getTempo(),"tempo");
        }

        item.center_text = getString(R.string.str_common_tempo);

        if(compareRoundReport != null){
            item.right_value = NumberFormatUtils.formatNumber((float)compareRoundReport.getContent().getMetrics().getTempo().getValue())+":1";
            item.right_unit = "";
            item.right_value_color = GoalColorUtil.metricColor(user,(float)compareRoundReport.getContent().getMetrics().getTempo().getValue(),"tempo");
        }else{
            item.right_value = NumberFormatUtils.formatNumber(compareEvalReport.getMetric_report().getTempo())+":1";
            item.right_unit = "";
            item.right_value_color = GoalColorUtil.metricColor(user,compareEvalReport.getMetric_report().getTempo(),"tempo");
        }
        return item;
    }


    /**
     * Backswing is shown unscaled and rounded with the degree unit, for example 92.4 becomes "92".
     * The color again uses the raw value.
     */
    private CompareDashboardItemData buildBackswingItem() {
        CompareDashboardItemData item = new CompareDashboardItemData();

        if(roundReport != null){
            item.left_value = String.format("%.0f",roundReport.getContent().getMetrics().getBackswing().getValue());
            item.left_unit = getString(R.string.str_degree);
            item.left_value_color = GoalColorUtil.metricColor(user,(float)roundReport.getContent().getMetrics().getBackswing().getValue(),"backswing");
        }else{
            item.left_value = String.format("%.0f",evalReport.getMetric_report().getBackswing());
            item.left_unit = getString(R.string.str_degree);
            item.left_value_color = GoalColorUtil.metricColor(user,evalReport.getMetric_report().getBackswing(),"backswing");
        }

        item.center_text = getString(R.string.s_backswing);

        if(compareRoundReport != null){
            item.right_value = String.format("%.0f",compareRoundReport.getContent().getMetrics().getBackswing().getValue());
            item.right_unit = getString(R.string.str_degree);
            item.right_value_color = GoalColorUtil.metricColor(user,(float)compareRoundReport.getContent().getMetrics().getBackswing().getValue(),"backswing");
        }else{
            item.right_value = String.format("%.0f",compareEvalReport.getMetric_report().getBackswing());
            item.right_unit = getString(R.string.str_degree);
            item.right_value_color = GoalColorUtil.metricColor(user,compareEvalReport.getMetric_report().getBackswing(),"backswing");
        }
        return item;
    }

    @Override
    public void onLeftClick(){
        // The second argument is 1 when the left side came from a round report and 0 when it came
        // from the eval bean, and the third marks the left position. The cast requires the host
        // activity to be a CompareRoundActivity, or this throws ClassCastException.
        ActivityNavigator.openCompareChooseRound((CompareRoundActivity)getActivity(),roundReport != null ? 1 : 0 ,CompareRoundPosition.LEFT.toInt());
    }

    @Override
    public void onRightClick(){
        // Mirrors onLeftClick for the right side, testing compareRoundReport and passing the RIGHT
        // position.
        ActivityNavigator.openCompareChooseRound((CompareRoundActivity)getActivity(),compareRoundReport != null ? 1 : 0,CompareRoundPosition.RIGHT.toInt());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each onCreateView makes a new binder, so this unbinds that view's bindings exactly once
        // and leaves both view fields null.
        binder.unbind();
    }
}
