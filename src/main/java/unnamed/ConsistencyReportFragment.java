/*
 * Shows the consistency part of an evaluation report on top of the shared swing-report fragment.
 * newInstance packs the user id, the Consistency entity and the report into the argument bundle.
 * initData hides the hip and hand-speed rows, turns off clicking on the score, speed, plane, tempo
 * and backswing rows, and relabels the plane, tempo and backswing rows with empty units.
 * setConsistency lets the base class handle the value first, then fills the score ring and each
 * row with percentages coloured by score.
 */
package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.ixbetia.ble.R;
import com.ixbetia.eagle.bean.EvalReportBean;
import com.ixbetia.eagle.data.entity.Consistency;
import com.ixbetia.eagle.ui.fragment.training.EvalReportSwingBaseFragment;

/**
 * 评估报告-一致性
 */
public class ConsistencyReportFragment extends EvalReportSwingBaseFragment {
    /**
     * Stores the three inputs under fixed string keys, the user id as an int and both entities as
     * Serializable values, and hands the fragment back typed as LoadingBaseFragment.
     */
    public static LoadingBaseFragment newInstance(int userId, EvalReportBean evalReportBean, Consistency consistency) {
        Bundle args = new Bundle();
        args.putInt("request_user_id", userId);
        args.putSerializable("consistency", consistency);
        args.putSerializable("eval_report", evalReportBean);
        LoadingBaseFragment fragment = new ConsistencyReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        // The title reuses the swing-performance string, upper-cased with the device's default
        // locale.
        mTvSwingTitle.setText(getString(R.string.str_common_swing_performance).toUpperCase());
        mLayoutHipsSwing.setVisibility(View.GONE);
        mLayoutHandspeed.setVisibility(View.GONE);

        // Clicking is switched off on each of the six metric rows in this report.
        mLayoutScore.setClickable(false);
        mLayoutClubSpeed.setClickable(false);
        mLayoutClubPlane.setClickable(false);
        mLayoutHandPlan.setClickable(false);
        mLayoutTempo.setClickable(false);
        mLayoutBackswing.setClickable(false);

        // Units start empty here; setConsistency replaces them with a percent sign once a non-null
        // Consistency arrives.
        mLayoutClubPlane.getTitle().setText(R.string.str_common_club_plane);
        mLayoutClubPlane.setUnitText("");
        mLayoutHandPlan.getTitle().setText(R.string.str_common_hand_plane);
        mLayoutHandPlan.setUnitText("");
        mLayoutTempo.getTitle().setText(R.string.str_common_tempo);
        mLayoutTempo.setUnitText("");
        mLayoutBackswing.getTitle().setText(R.string.s_backswing);
        mLayoutBackswing.setUnitText("");
    }

    @Override
    public void setConsistency(Consistency _consistency) {
        // The base class receives the value even when it is null; a null value then returns here
        // before any view is touched.
        super.setConsistency(_consistency);
        if (_consistency == null) {
            return;
        }

        mCircleProgressView.setVisibility(View.VISIBLE);
        // The float score is rounded to the nearest int for a ring out of 100, so 72.5 becomes 73.
        mCircleProgressView.setProgress(Math.round(_consistency.getConsistencyScore()), 100);

        mLayoutTempo.showUnitNoRotation();
        mLayoutClubSpeed.showUnitNoRotation();
        mLayoutBackswing.showUnitNoRotation();

        mLayoutClubSpeed.setUnitText("%");
        mLayoutClubPlane.setUnitText("%");
        mLayoutHandPlan.setUnitText("%");
        mLayoutTempo.setUnitText("%");
        mLayoutBackswing.setUnitText("%");

        mLayoutScore.setValue(NumberFormatUtils.formatInteger(_consistency.getConsistencyScore()));
        // Club speed gets no value from Consistency and shows "--", in the half-transparent grey
        // set further down.
        mLayoutClubSpeed.setValue("--");
        mLayoutClubPlane.setValue(String.valueOf(_consistency.getClubPlane()));
        mLayoutHandPlan.setValue(String.valueOf(_consistency.getHandPlane()));
        mLayoutTempo.setValue(String.valueOf(_consistency.getTempo()));
        mLayoutBackswing.setValue(String.valueOf(_consistency.getBackSwing()));

        // The overall score uses the float colour lookup while the four component values use the
        // int lookup; the score row and the ring border share one colour.
        int scoreColor = GoalColorUtil.floatScoreColor(_consistency.getConsistencyScore());
        int clubPlaneColor = GoalColorUtil.scoreColorForInt(_consistency.getClubPlane());
        int handPlaneColor = GoalColorUtil.scoreColorForInt(_consistency.getHandPlane());
        int tempoColor = GoalColorUtil.scoreColorForInt(_consistency.getTempo());
        int backswingColor = GoalColorUtil.scoreColorForInt(_consistency.getBackSwing());

        mLayoutScore.setValueColor(scoreColor);
        mCircleProgressView.setCircleBorderColor(scoreColor);
        // Alpha 127 of 255 makes the placeholder grey about half transparent.
        mLayoutClubSpeed.setValueColor(Color.argb(127,153,153,153));
        mLayoutClubPlane.setValueColor(clubPlaneColor);
        mLayoutHandPlan.setValueColor(handPlaneColor);
        mLayoutTempo.setValueColor(tempoColor);
        mLayoutBackswing.setValueColor(backswingColor);
    }
}
