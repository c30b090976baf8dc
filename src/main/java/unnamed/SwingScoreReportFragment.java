/*
 * Shows the swing-performance part of an evaluation report on top of the shared swing-report
 * fragment and opens a detail screen for each metric. newInstance packs the user id, the
 * SwingScore and the report into the argument bundle, and initData shows the hip row and sets the
 * title. setSwingScore copies the SwingScore strings into the score ring and each metric row,
 * along with their units and colours. onClick maps the tapped row to a title and a flag string,
 * then starts SubEvalReportDetailActivity with the whole report.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixbetia.ble.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.bean.EvalReportBean;
import com.ixbetia.eagle.bean.SwingScore;
import com.ixbetia.eagle.ui.activity.training.SubEvalReportDetailActivity;
import com.ixbetia.eagle.ui.fragment.training.EvalReportSwingBaseFragment;

/**
 * 评估报告-挥杆表现
 */
public class SwingScoreReportFragment extends EvalReportSwingBaseFragment implements View.OnClickListener {
    /**
     * Uses the same argument keys as the consistency fragment, except that the entity goes under
     * swing_score.
     */
    public static LoadingBaseFragment newInstance(int userId, EvalReportBean evalReportBean, SwingScore swingScore) {
        Bundle args = new Bundle();
        args.putInt("request_user_id", userId);
        args.putSerializable("swing_score", swingScore);
        args.putSerializable("eval_report", evalReportBean);
        LoadingBaseFragment fragment = new SwingScoreReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        // Unlike the consistency report, the hip row stays visible here, and the title is
        // upper-cased with the default locale.
        mLayoutHipsSwing.setVisibility(View.VISIBLE);
        mTvSwingTitle.setText(getString(R.string.str_common_swing_performance).toUpperCase());
    }

    @Override
    public void setSwingScore(SwingScore swingScore) {
        // A null score returns before any view is touched.
        if (swingScore == null) {
            return;
        }
        mCircleProgressView.setVisibility(View.VISIBLE);
        // The score arrives as a string, and parseInt throws NumberFormatException unless it is a
        // plain integer; "85" gives a ring of 85 out of 100, while "85.5" would throw.
        mCircleProgressView.setProgress(Integer.parseInt(swingScore.getSwingScore()), 100);
        mLayoutScore.setValue(swingScore.getSwingScore());
        mLayoutClubSpeed.setValue(swingScore.getClubSpeed());
        mLayoutClubPlane.setValue(swingScore.getClubPlane());
        mLayoutHandPlan.setValue(swingScore.getHandPlane());
        mLayoutTempo.setValue(swingScore.getTempo());
        mLayoutBackswing.setValue(swingScore.getBackswing());
        // Hand speed and the two hip rows switch to the small layout.
        mLayoutHandspeed.showSmallLayout();
        mLayoutBackswingHip.showSmallLayout();
        mLayoutDownswing.showSmallLayout();

        mLayoutBackswingHip.showUnitNoRotation();
        mLayoutClubPlane.showUnitNoRotation();
        mLayoutHandPlan.showUnitNoRotation();
        mLayoutBackswing.showUnitNoRotation();
        // The backswing unit is set twice: once here to a literal degree sign and again further
        // down to the degree string resource.
        mLayoutBackswing.getUnitText().setText("\u00b0");

        mLayoutHandspeed.setValue(swingScore.getHandSpeed());
        mLayoutBackswingHip.setValue(swingScore.getBackswingTip());
        mLayoutDownswing.setValue(swingScore.getDownSwingTip());

        // Both speed rows take their unit from SpeedUnits, so club speed and hand speed always
        // show the same unit.
        mLayoutClubSpeed.setUnitText(SpeedUnits.getSpeedUnit());
        mLayoutHandspeed.setUnitText(SpeedUnits.getSpeedUnit());
        // The degree string comes from the eagle resource package, read through the fragment for
        // backswing but through the application context for the two hip rows.
        mLayoutBackswing.setUnitText(getString(com.ixbetia.eagle.R.string.str_report_degree));
        mLayoutBackswingHip.setUnitText(ZeppApplication.getAppContext().getString(com.ixbetia.eagle.R.string.str_report_degree));
        mLayoutDownswing.setUnitText(ZeppApplication.getAppContext().getString(com.ixbetia.eagle.R.string.str_report_degree));

        // Spaces are removed from the backswing and downswing labels so each prints as one word
        // under its small hip row.
        mLayoutBackswingHip.setBottomText(getString(R.string.s_backswing).replace(" ", ""));
        mLayoutDownswing.setBottomText(getString(R.string.s_downswing).replace(" ", ""));

        // Colours come from the SwingScore's ResId getters and are passed to setValueColor
        // unchanged; the ring border uses the same value as the score row.
        mLayoutScore.setValueColor(swingScore.getSwingScoreResId());
        mCircleProgressView.setCircleBorderColor(swingScore.getSwingScoreResId());
        mLayoutClubSpeed.setValueColor(swingScore.getClubSpeedResId());
        mLayoutClubPlane.setValueColor(swingScore.getClubPlaneResId());
        mLayoutHandPlan.setValueColor(swingScore.getHandPlaneResId());
        mLayoutTempo.setValueColor(swingScore.getTempoResId());
        mLayoutBackswing.setValueColor(swingScore.getBackswingResId());
    }

    @Override
    public void onClick(View v) {
        // The intent is built before the null check, so a missing evalReport returns without
        // starting anything.
        Intent intent = new Intent(getActivity(), SubEvalReportDetailActivity.class);
        if (evalReport == null) {
            return;
        }
        String title = "";
        String flag = "";

        // Each case builds a title from the metric name plus the average label, and sets a flag
        // string that names the metric. An id with no matching case leaves both as empty strings
        // and still starts the activity.
        switch (v.getId()) {
            case com.ixbetia.eagle.R.id.layout_score:	// 评分
                title = getString(R.string.str_common_score) + " "
                        + getString(R.string.str_common_avg);
                flag = "score";
                break;

            case com.ixbetia.eagle.R.id.layout_club_speed: // 杆头速度
                title = getString(R.string.str_common_club_speed) + " "
                        + getString(R.string.str_common_avg);
                flag = "club_speed";
                break;
            case com.ixbetia.eagle.R.id.layout_club_plane: // 杆身平面
                title = getString(R.string.str_common_club_plane) + " "
                        + getString(R.string.str_common_avg);
                flag = "club_plane";
                break;
            case com.ixbetia.eagle.R.id.layout_hand_plan: // 手平面
                title = getString(R.string.str_common_hand_plane) + " "
                        + getString(R.string.str_common_avg);
                flag = "hand_plane";
                break;
            case com.ixbetia.eagle.R.id.layout_tempo: // 节奏
                title = getString(R.string.str_common_tempo) + " "
                        + getString(R.string.str_common_avg);
                flag = "tempo";
                break;
            case com.ixbetia.eagle.R.id.layout_backswing: // 上杆角度
                title = getString(R.string.s_backswing) + " "
                        + getString(R.string.str_common_avg);
                flag = "backswing";
                break;
            case com.ixbetia.eagle.R.id.layout_handspeed: // 手部速度
                title = getString(R.string.str_common_hand_speed) + " "
                        + getString(R.string.str_common_avg);
                flag = "hand_speed";
                break;
            // Both hip rows share the hips title; the flag and select_position, 0 for backswing
            // and 1 for downswing, tell them apart.
            case com.ixbetia.eagle.R.id.layout_backswing_hip: // 上杆臀部
                title = getString(R.string.s_hips) + " "
                        + getString(R.string.str_common_avg);
                flag = "hip_rotation";
                intent.putExtra("select_position", 0);
                break;
            case com.ixbetia.eagle.R.id.layout_downswing: // 下杆臀部
                title = getString(R.string.s_hips) + " "
                        + getString(R.string.str_common_avg);
                flag = "hip_rotation_after";
                intent.putExtra("select_position", 1);
                break;
        }
        // The whole report goes in as the detail data, next to the title and flag chosen above.
        intent.putExtra("evalreportdetail_title", title);
        intent.putExtra("evalreportdetail_data", evalReport);
        intent.putExtra("evalreportdetail_flag", flag);
        startActivity(intent);
    }
}
