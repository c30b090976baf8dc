/*
 * Shows the metrics of a single swing on a lock-style screen built from the activity_lock layout,
 * whose views are bound into the fields below. initContent styles the value texts once. After the
 * parent's refresh, refreshSwingView fills each CombineLayout from the swing field. A swing of
 * type 2 gets "--" in gray everywhere, and any other swing gets formatted values colored against
 * its owner's goals. Leaving by swipe-back finishes with a result code that tells the caller
 * whether newSwingPending was set.
 */
package com.ixbetia.eagle.ui.activity.training;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.widget.CircleProcessView;
import com.ixbetia.eagle.ui.widget.CombineLayout;

import unnamed.DimenUtils;
import unnamed.GoalColorUtil;
import unnamed.Logger;
import unnamed.NumberFormatUtils;
import unnamed.SpeedUnits;

public class LockSubActivity extends LockActivity {

    CombineLayout mLayoutScore;
    CombineLayout mLayoutClubSpeed;
    CombineLayout mLayoutClubPlane;
    CombineLayout mLayoutHandPlane;
    CombineLayout mLayoutTempo;
    CombineLayout mLayoutBackswing;
    CombineLayout mLayoutHandspeed;
    CombineLayout mLayoutBackswingHip;
    CombineLayout mLayoutDownswing;
    CircleProcessView mCircleProgressView;

    public LockSubActivity() {
    }

    @Override
    protected int buildRootLayout() {
        return R.layout.activity_lock;
    }

    @Override
    protected void initContent() {
        // Score, club speed, club plane, hand plane, tempo and backswing values use 60dip text.
        // The hand speed and hip layouts keep their own size and are switched to the small layout
        // in refreshSwingView.
        mLayoutScore.getValue().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 60);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup
                        .LayoutParams.WRAP_CONTENT);
        // The score value is pushed right by a quarter of the screen width minus the DimenUtils.dp
        // result for 20.0F, and down by the result for 13.0F. For example, on a 1080px wide
        // screen, if the 20.0F call gives 60, the left margin is 270 - 60 = 210.
        int screenWidth = DimenUtils.getInstance().getScreenWidth(this);
        int ml = screenWidth / 4 - DimenUtils.getInstance().dp(this, 20.0F);
        int mt = DimenUtils.getInstance().dp(this, 13.0F);
        params.setMargins(ml, mt, 0, 0);
        mLayoutScore.getValue().setLayoutParams(params);
        mLayoutClubSpeed.getValue().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 60);
        mLayoutClubPlane.getValue().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 60);
        mLayoutHandPlane.getValue().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 60);
        mLayoutTempo.getValue().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 60);
        mLayoutBackswing.getValue().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 60);

        // The plane layouts get a "%" unit because refreshSwingView shows them as fractions times
        // 100, and the backswing layout gets the degree sign.
        mLayoutClubSpeed.showSmallLayout();
        mLayoutClubPlane.showUnitNoRotation();
        mLayoutClubPlane.getUnitText().setText("%");
        mLayoutHandPlane.showUnitNoRotation();
        mLayoutHandPlane.getUnitText().setText("%");
        mLayoutBackswing.showUnitNoRotation();
        mLayoutBackswing.getUnitText().setText("\u00b0");

    }

    @Override
    public void onSwipeBackFinished() {

        // Result code 1 when newSwingPending is set and 0 otherwise lets the calling screen tell
        // the two cases apart.
        if (newSwingPending) {
            setResult(1);
        } else {
            setResult(0);
        }

        finish();
        // Passing 0 as the enter animation and the platform fade-out as the exit replaces the
        // default transition for this finish.
        overridePendingTransition(0, android.R.anim.fade_out);
    }

    @Override
    protected void refreshSwingView() {
        // The parent's refresh runs first. If swing is still null afterwards, nothing here
        // changes, including the speed unit labels at the end.
        super.refreshSwingView();

        if (swing == null) {
            return;
        }

        Logger.debugFormat(TAG, "mCurrentSwing is null ? %b ", swing == null);
        Logger.debugFormat(TAG, "mCurrentSwing getPre_impact_bat_vel %f swingtype %d", swing.getScore(),
                swing.getSwing_type());

        // Swing type 2 is shown without numbers: the progress ring is hidden and every layout
        // shows "--" in gray.
        if (swing.getSwing_type() == 2) {
            mCircleProgressView.setVisibility(View.GONE);
            mLayoutScore.setValue("--");
            mLayoutScore.setValueColor(getResources().getColor(R.color.gray));
            mLayoutClubPlane.setValue("--");
            mLayoutClubPlane.setValueColor(getResources().getColor(R.color.gray));
            mLayoutHandPlane.setValue("--");
            mLayoutHandPlane.setValueColor(getResources().getColor(R.color.gray));
            mLayoutTempo.setValue("--");
            mLayoutTempo.setValueColor(getResources().getColor(R.color.gray));
            mLayoutClubSpeed.setValue("--");
            mLayoutClubSpeed.setValueColor(getResources().getColor(R.color.gray));
            mLayoutBackswing.setValue("--");
            mLayoutBackswing.setValueColor(getResources().getColor(R.color.gray));
            mLayoutBackswingHip.setValue("--");
            mLayoutBackswingHip.setValueColor(getResources().getColor(R.color.gray));
            mLayoutDownswing.setValue("--");
            mLayoutDownswing.setValueColor(getResources().getColor(R.color.gray));
            mLayoutHandspeed.setValue("--");
            mLayoutHandspeed.getValue().setAllCaps(true);
            mLayoutHandspeed.setValueColor(getResources().getColor(R.color.gray));

        } else {

            mCircleProgressView.setVisibility(View.VISIBLE);
            // Adding 0.5 before the int cast rounds a positive score to the nearest whole number
            // for the ring out of 100: 72.6 becomes 73, and 72.4 becomes 72.
            mCircleProgressView.setProgress((int) (swing.getScore() + 0.5), 100);
            mLayoutScore.setValue(NumberFormatUtils.formatInteger(swing.getScore()));
            mLayoutClubSpeed.setValue(NumberFormatUtils.formatInteger(SpeedUnits.convertSpeed((float) swing.getImpact_speed())));
            // Plane values are multiplied by 100 to match the "%" unit set in initContent; for
            // example, 0.83 is shown through formatInteger of 83.0.
            mLayoutClubPlane.setValue(NumberFormatUtils.formatInteger(swing.getClub_plane() * 100.0));
            mLayoutHandPlane.setValue(NumberFormatUtils.formatInteger(swing.getHand_plane() * 100.0));
            mLayoutTempo.setValue(NumberFormatUtils.formatNumber(swing.getBack_swing_tempo_slow()) + ":1");
            mLayoutBackswing.setValue(NumberFormatUtils.formatInteger(swing.getUpswing_club_posture()));

            mLayoutHandspeed.showSmallLayout();
            mLayoutBackswingHip.showSmallLayout();
            mLayoutDownswing.showSmallLayout();
            mLayoutHandspeed.setValue(NumberFormatUtils.formatInteger(SpeedUnits.convertSpeed((float) swing
                    .getHand_speed())));
            mLayoutBackswingHip.setValue(NumberFormatUtils.formatInteger(swing
                    .getHip_rotation_over_before_transition()));
            mLayoutDownswing.setValue(NumberFormatUtils.formatInteger(swing
                    .getHip_rotation_too_late_after_transition()));
            mLayoutHandspeed.setUnitText(R.string.str_common_mph);
            mLayoutBackswingHip.setUnitText(R.string.str_report_degree);
            mLayoutDownswing.setUnitText(R.string.str_report_degree);
            mLayoutBackswingHip.setBottomText(getString(R.string.s_backswing));
            mLayoutDownswing.setBottomText(getString(R.string.s_downswing));

            // The swing's owner is looked up so that its goals drive each value's color. The score
            // color is used for both the number and the ring border.
            User user = DBManager.getInstance().findUserById(swing.getUser_id());
            mLayoutScore.setValueColor(GoalColorUtil.metricColor(user, (float) swing.getScore(), "score"));
            mCircleProgressView.setCircleBorderColor(GoalColorUtil.metricColor(user, (float) swing.getScore(), "score"));
            mLayoutClubSpeed.setValueColor(GoalColorUtil.speedColor(user, swing.getClub_type_1(),
                    (float) swing.getImpact_speed()));
            mLayoutClubPlane.setValueColor(GoalColorUtil.metricColor(user, (float) swing.getClub_plane(), "club_plane"));
            mLayoutHandPlane.setValueColor(GoalColorUtil.metricColor(user, (float) swing.getHand_plane(), "hand_plane"));
            mLayoutTempo.setValueColor(GoalColorUtil.metricColor(user, (float) swing.getBack_swing_tempo_slow(), "tempo"));
            mLayoutBackswing.setValueColor(GoalColorUtil.metricColor(user, (float) swing.getUpswing_club_posture(), "backswing"));
            // A negative s_user_id replaces the goal-based colors of the score, the ring and the
            // five main metrics with the level-1 color. Hand speed and the two hip values get no
            // color in this branch.
            if (swing.getS_user_id() < 0) {
                mLayoutScore.setValueColor(GoalColorUtil.getLevelColor(1));
                mCircleProgressView.setCircleBorderColor(GoalColorUtil.getLevelColor(1));
                mLayoutClubSpeed.setValueColor(GoalColorUtil.getLevelColor(1));
                mLayoutClubPlane.setValueColor(GoalColorUtil.getLevelColor(1));
                mLayoutHandPlane.setValueColor(GoalColorUtil.getLevelColor(1));
                mLayoutTempo.setValueColor(GoalColorUtil.getLevelColor(1));
                mLayoutBackswing.setValueColor(GoalColorUtil.getLevelColor(1));
            }
        }

        // This runs for both branches, so the speed unit labels follow the current SpeedUnits
        // setting even when the values read "--".
        mLayoutClubSpeed.setUnitText(SpeedUnits.getUnitLabel());
        mLayoutHandspeed.setUnitText(SpeedUnits.getUnitLabel());
    }

}
