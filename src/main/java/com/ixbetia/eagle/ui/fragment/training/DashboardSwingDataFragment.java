/*
 * Shows the dashboard summary of one golf swing. On each resume it reads a SwingData and an
 * is_swing_into flag from the arguments. It then either shows the swing-now prompt panel or fills
 * the metric tiles with formatted values and goal-based colours. Tapping a tile opens a detail
 * screen for a metric index, with the same swing and flag. Between onStart and onStop the fragment
 * is registered with EventDispatcher, so a CONNECTED ConnectionInfo switches the prompt text to
 * swing now. The arguments must be present and must hold a non-null SwingData under "object",
 * because onResume dereferences both.
 */
package com.ixbetia.eagle.ui.fragment.training;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.ixbetia.BthManager;
import com.ixbetia.ble.ConnState;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.data.entity.SwingData;
import com.ixbetia.eagle.ui.widget.CircleProcessView;
import com.ixbetia.eagle.ui.widget.CombineLayout;

import unnamed.ActivityNavigator;
import unnamed.ConnectionInfo;
import unnamed.EventDispatcher;
import unnamed.GoalColorUtil;
import unnamed.Logger2;
import unnamed.NumberFormatUtils;
import unnamed.SpeedUnits;

/**
 * onViewCreated registers this fragment as the click listener of the nine metric tiles.
 */
public class DashboardSwingDataFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = DashboardSwingDataFragment.class.getSimpleName();

    LinearLayout ll_swing_data;//有数据时的容器布局
    LinearLayout ll_swing_now;//swing now布局
    CombineLayout mLayoutScore;
    CombineLayout mLayoutClubSpeed;
    CombineLayout mLayoutClubPlane;
    CombineLayout mLayoutHandPlane;
    CombineLayout mLayoutTempo;
    CombineLayout mLayoutBackswing;
    CombineLayout mLayoutHandspeed;
    CombineLayout mLayoutBackswingHip;
    CombineLayout mLayoutDownswing;
    TextView mTvSwingNow;
    CircleProcessView mCircleProgressView;
    /**
     * This is reloaded from the arguments on every resume and forwarded unchanged when a tile is
     * tapped.
     */
    private SwingData currentSwing;
    /**
     * This flag is read from "is_swing_into" and is only passed on to the detail screen.
     */
    private boolean swingInto;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard_data, container, false);
        // bind must run before the tile calls below, because the fields stay null until it fills
        // them.
        ButterKnife.bind(this, view);

        // Only the six upper tiles get the large 60sp value text. Hand speed, hip and downswing
        // keep their layout size.
        mLayoutScore.getValue().setTextSize(TypedValue.COMPLEX_UNIT_SP, 60);
        mLayoutClubSpeed.getValue().setTextSize(TypedValue.COMPLEX_UNIT_SP, 60);
        mLayoutClubPlane.getValue().setTextSize(TypedValue.COMPLEX_UNIT_SP, 60);
        mLayoutHandPlane.getValue().setTextSize(TypedValue.COMPLEX_UNIT_SP, 60);
        mLayoutTempo.getValue().setTextSize(TypedValue.COMPLEX_UNIT_SP, 60);
        mLayoutBackswing.getValue().setTextSize(TypedValue.COMPLEX_UNIT_SP, 60);

        mLayoutClubSpeed.showSmallLayout();
        // The plane tiles show an unrotated "%" unit, because their fraction values are multiplied
        // by 100 in onResume.
        mLayoutClubPlane.showUnitNoRotation();
        mLayoutClubPlane.getUnitText().setText("%");
        mLayoutHandPlane.showUnitNoRotation();
        mLayoutHandPlane.getUnitText().setText("%");
        mLayoutBackswing.showUnitNoRotation();
        mLayoutBackswing.getUnitText().setText("°");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mLayoutScore.setClickListener(this);
        mLayoutClubSpeed.setClickListener(this);
        mLayoutClubPlane.setClickListener(this);
        mLayoutHandPlane.setClickListener(this);
        mLayoutTempo.setClickListener(this);
        mLayoutBackswing.setClickListener(this);
        mLayoutHandspeed.setClickListener(this);
        mLayoutBackswingHip.setClickListener(this);
        mLayoutDownswing.setClickListener(this);
    }

    @Override public void onResume() {
        super.onResume();

        Bundle arguments = getArguments();
        // A missing SwingData is only logged here. The dereference two statements later then
        // throws.
        currentSwing = (SwingData)arguments.getSerializable("object");
        swingInto = arguments.getBoolean("is_swing_into");

        Logger2.debug(TAG ,
              "mCurrentSwing is null ? %b ", currentSwing == null);

        Logger2.info(TAG, "onResume mCurrentSwing.isSwingNow= %b", currentSwing.isSwingNow);

        if (currentSwing.isSwingNow) {
            // swing now状态
            ll_swing_data.setVisibility(View.GONE);
            ll_swing_now.setVisibility(View.VISIBLE);
        } else {
            // 有swing data数据时的状态
            Logger2.debug(TAG, "mCurrentSwing.swing getPre_impact_bat_vel %f swingtype %d", currentSwing.swing.getScore(), currentSwing.swing.getSwing_type());
            ll_swing_data.setVisibility(View.VISIBLE);
            ll_swing_now.setVisibility(View.GONE);

            // swing type 为2时不显示分数等数据，以灰色的"--"代替
            if (currentSwing.swing.getSwing_type() == 2) {
                mCircleProgressView.setVisibility(View.GONE);
                mLayoutScore.setValue("--");
                mLayoutScore.setValueColor(getResources().getColor(R.color.gray));
                mLayoutClubPlane.setValue("--");
                mLayoutClubPlane.setValueColor(getResources().getColor(R.color.gray));
                mLayoutHandPlane.setValue("--");
                mLayoutHandPlane.setValueColor(getResources().getColor(R.color.gray));
                mLayoutTempo.setValue("--");
                mLayoutTempo.setValueColor(getResources().getColor(R.color.gray));
                mLayoutHandspeed.setValue("--");
                mLayoutHandspeed.getValue().setAllCaps(true);
                mLayoutHandspeed.setValueColor(getResources().getColor(R.color.gray));
            } else {
                mCircleProgressView.setVisibility(View.VISIBLE);
                // The score is rounded half up against a maximum of 100. For example, 87.6 + 0.5 =
                // 88.1, which casts to 88.
                mCircleProgressView.setProgress((int) (currentSwing.swing.getScore() + 0.5), 100, true);
                // The score tile's text is blanked, and the ring's progress carries the score.
                mLayoutScore.setValue("");
                // The plane metrics are stored as fractions, so 0.73 becomes 73 before integer
                // formatting.
                mLayoutClubPlane.setValue(NumberFormatUtils.formatInteger(currentSwing.swing.getClub_plane() * 100));
                mLayoutHandPlane.setValue(NumberFormatUtils.formatInteger(currentSwing.swing.getHand_plane() * 100));
                // Tempo is shown as a ratio, with ":1" appended to the formatted slow-tempo value.
                mLayoutTempo.setValue(NumberFormatUtils.formatNumber(currentSwing.swing.getBack_swing_tempo_slow()) + ":1");
                mLayoutBackswing.setValue(NumberFormatUtils.formatInteger(currentSwing.swing.getUpswing_club_posture()));
                mLayoutHandspeed.showSmallLayout();
                mLayoutBackswingHip.showSmallLayout();
                mLayoutDownswing.showSmallLayout();
                // Hand speed passes through SpeedUnits.toDisplaySpeed before formatting, so the
                // shown number follows the chosen speed unit.
                mLayoutHandspeed.setValue(NumberFormatUtils.formatInteger(SpeedUnits.toDisplaySpeed((float) (currentSwing.swing.getHand_speed()))));
                mLayoutBackswingHip.setValue(NumberFormatUtils.formatInteger(currentSwing.swing.getHip_rotation_over_before_transition()));
                mLayoutDownswing.setValue(NumberFormatUtils.formatInteger(currentSwing.swing.getHip_rotation_too_late_after_transition()));

                // The mph unit set here for hand speed is overwritten after the branch by
                // SpeedUnits.getSpeedUnit().
                mLayoutHandspeed.setUnitText(R.string.str_common_mph);
                mLayoutBackswingHip.setUnitText(R.string.str_report_degree);
                mLayoutDownswing.setUnitText(R.string.str_report_degree);

                // Spaces are removed from the label strings before they are shown as the bottom
                // text.
                mLayoutBackswingHip.setBottomText(getString(R.string.s_backswing).replace(" ", ""));
                mLayoutDownswing.setBottomText(getString(R.string.s_downswing).replace(" ", ""));

                // 设置文字颜色
                User user = DBManager.getInstance().findUserById(currentSwing.swing.getUser_id());
                mLayoutScore.setValueColor(GoalColorUtil.metricColor(user, (float) currentSwing.swing.getScore(), "score"));
                mCircleProgressView.setCircleBorderColor(GoalColorUtil.metricColor(user, (float) currentSwing.swing.getScore(), "score"));
                mLayoutClubPlane.setValueColor(GoalColorUtil.metricColor(user, (float) currentSwing.swing.getClub_plane(), "club_plane"));
                mLayoutHandPlane.setValueColor(GoalColorUtil.metricColor(user, (float) currentSwing.swing.getHand_plane(), "hand_plane"));
                mLayoutTempo.setValueColor(GoalColorUtil.metricColor(user, (float) currentSwing.swing.getBack_swing_tempo_slow(), "tempo"));
                mLayoutBackswing.setValueColor(GoalColorUtil.metricColor(user, (float) currentSwing.swing.getUpswing_club_posture(), "backswing"));

                // 如果ClubType，MakerID，ModelID都为0，表示没有club可供选择，club speed显示--
                if (currentSwing.swing.getClub_type_1() == 0 && currentSwing.swing.getClub_type_2() == 0
                    && currentSwing.swing.getMaker_id() == 0 && currentSwing.swing.getModel_id() == 0) {
                    // On this path the tile is made unclickable and its value colour is not set.
                    mLayoutClubSpeed.setClickable(false);
                    mLayoutClubSpeed.setValue("--");
                } else {
                    mLayoutClubSpeed.setClickable(true);
                    mLayoutClubSpeed.setValue(
                            NumberFormatUtils.formatInteger(SpeedUnits.toDisplaySpeed((float) (currentSwing.swing.getImpact_speed())))
                    );
                    // The speed colour uses club_type_1 and the raw impact speed, not the
                    // unit-converted value.
                    mLayoutClubSpeed.setValueColor(GoalColorUtil.speedColor(user, currentSwing.swing.getClub_type_1(), (float) currentSwing.swing.getImpact_speed()));
                }

                // A negative s_user_id replaces the seven goal colours set above with level-1
                // colours. Hand speed, hip and downswing are left unchanged.
                if (currentSwing.swing.getS_user_id() < 0) {
                    mLayoutScore.setValueColor(GoalColorUtil.getLevelColor(1));
                    mCircleProgressView.setCircleBorderColor(GoalColorUtil.getLevelColor(1));
                    mLayoutClubSpeed.setValueColor(GoalColorUtil.getLevelColor(1));
                    mLayoutClubPlane.setValueColor(GoalColorUtil.getLevelColor(1));
                    mLayoutHandPlane.setValueColor(GoalColorUtil.getLevelColor(1));
                    mLayoutTempo.setValueColor(GoalColorUtil.getLevelColor(1));
                    mLayoutBackswing.setValueColor(GoalColorUtil.getLevelColor(1));
                }
            }

            // This runs for both type-2 and normal swings, so these two tiles always end with the
            // current speed unit.
            mLayoutClubSpeed.setUnitText(SpeedUnits.getSpeedUnit());
            mLayoutHandspeed.setUnitText(SpeedUnits.getSpeedUnit());
        }

        // 根据传感器连接状态显示提示文字
        if (BthManager.getInstance().isConnectedReady()) {
            // The prompt text is chosen on every resume, whichever panel is visible.
            mTvSwingNow.setText(R.string.s_swing_now);
        } else {
            mTvSwingNow.setText(R.string.str_common_connect_sensor);
        }
    }


    /**
     * The prompt changes only on CONNECTED. A disconnect does not revert it; the next onResume
     * recomputes it.
     */
    public void onEventMainThread(ConnectionInfo info) {
        if (info != null && info.state == ConnState.CONNECTED) {
            mTvSwingNow.setText(R.string.s_swing_now);
        }
    }

    @Override
    public void onClick(View v) {
        // An id that no case matches leaves -1, and the navigator still receives -1.
        int index = -1;
        switch (v.getId()) {
            case R.id.layout_score:
                index = 0;
                break;
            case R.id.layout_club_speed:
                index = 1;
                break;
            case R.id.layout_club_plane:
                index = 2;
                break;
            case R.id.layout_hand_plan:
                index = 3;
                break;
            case R.id.layout_tempo:
                index = 4;
                break;
            case R.id.layout_backswing:
                index = 5;
                break;
            case R.id.layout_handspeed:
                index = 6;
                break;
            // Downswing and backswing hip share index 7, so both open the same detail page.
            case R.id.layout_downswing:
            case R.id.layout_backswing_hip:
                index = 7;
                break;
        }
        // The swing and flag passed here are the ones loaded by the most recent onResume.
        ActivityNavigator.openDashboardChild(getActivity(), index, currentSwing, swingInto);
    }

    @Override public void onStart() {
        super.onStart();
        // Registration is paired with unregistration in onStop, so connection events reach the
        // fragment only while it is started.
        EventDispatcher.getInstance().register(this);
    }

    @Override public void onStop() {
        super.onStop();
        EventDispatcher.getInstance().unregister(this);
    }


}
