/*
 * Turns two stored swings, a left one and a right one, into eight side-by-side rows for a
 * comparison dashboard. Each side starts as "--" in gray, and that is replaced with formatted
 * values and colors unless the swing's type is 2. Colors are either a fixed green or come from
 * GoalColorUtil, which checks the value against that user's goals. The rows are then built in a
 * fixed order, each with a localized label, per-side values, colors and units.
 */
package unnamed;

import android.graphics.Color;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.view_model.training.CompareDashboardItemData;

import java.util.ArrayList;
import java.util.List;

public class SwingCompareDataProvider implements CompareDashboardSource {

    private DashboardView view;

    public SwingCompareDataProvider(DashboardView view) {
        this.view = view;
    }

    /**
     * Looks up both users and both swings by id, formats each side on its own, and returns a new
     * list of eight rows.
     */
    @Override
    public List<CompareDashboardItemData> getCompareItems(long left_userId, long left_lid, long right_userId, long right_lid) {

        User left_user = DBManager.getInstance().findUserById(left_userId);
        User right_user = DBManager.getInstance().findUserById(right_userId);
        Swing left_swing = DBManager.getInstance().findSwingByUserAndLid(left_userId, left_lid);
        // Both lookups must return a swing, because each swing is dereferenced below without a
        // check.
        Swing right_swing = DBManager.getInstance().findSwingByUserAndLid(right_userId, right_lid);

        // "--" is what a side shows when its swing has type 2, because then no value is written
        // over it.
        String left_score = "--";
        String left_club_speed = "--";
        String left_hand_speed = "--";
        String left_club_plane = "--";
        String left_hand_plane = "--";
        String left_tempo = "--";
        String left_backswing = "--";
        String left_hips = "--";

        String right_score = "--";
        String right_club_speed = "--";
        String right_hand_speed = "--";
        String right_club_plane = "--";
        String right_hand_plane = "--";
        String right_tempo = "--";
        String right_backswing = "--";
        String right_hips = "--";

        // Gray is the default color for every metric and stays in place when the swing type is 2.
        int left_score_color = Color.GRAY;
        int left_club_speed_color = Color.GRAY;
        int left_club_plane_color = Color.GRAY;
        int left_hand_plane_color = Color.GRAY;
        int left_tempo_color = Color.GRAY;
        int left_backswing_color = Color.GRAY;
        int left_hand_speed_color = Color.GRAY;

        int right_score_color = Color.GRAY;
        int right_club_speed_color = Color.GRAY;
        int right_club_plane_color = Color.GRAY;
        int right_hand_plane_color = Color.GRAY;
        int right_tempo_color = Color.GRAY;
        int right_backswing_color = Color.GRAY;
        int right_hand_speed_color = Color.GRAY;

        // Swing type 2 keeps the placeholder values and gray colors
        if (left_swing.getSwing_type() != 2) {
            // The score is shown as an integer, and the other metrics are shown through
            // formatFloat.
            left_score = NumberFormatUtils.formatInteger(left_swing.getScore());
            // On the left side, both speeds always go through SpeedUnits.convertSpeedValueFloat,
            // with no unit-setting check like the one on the right side.
            left_club_speed = NumberFormatUtils.formatFloat(SpeedUnits.convertSpeedValueFloat((float) left_swing.getImpact_speed()));
            left_hand_speed = NumberFormatUtils.formatFloat(SpeedUnits.convertSpeedValueFloat((float) left_swing.getHand_speed()));

            // Planes are stored as fractions and shown as percentages, so 0.42 becomes 42, paired
            // with the percent unit below.
            left_club_plane = NumberFormatUtils.formatFloat((float) left_swing.getClub_plane() * 100);
            left_hand_plane = NumberFormatUtils.formatFloat((float) left_swing.getHand_plane() * 100);

            // The tempo figure gets ":1" added when its row is built.
            left_tempo = NumberFormatUtils.formatFloat((float) left_swing.getBack_swing_tempo_slow());

            left_backswing = NumberFormatUtils.formatFloat((float) left_swing.getUpswing_club_posture());

            // Both hip readings go into a single string, each followed by the degree sign and
            // separated by a space, for example "12°" plus a space plus "8°".
            left_hips = NumberFormatUtils.formatFloat((float) left_swing.getHip_rotation_over_before_transition()) + ZeppApplication.getAppContext().getString(R.string.str_degree) + " "
                    + NumberFormatUtils.formatFloat((float) left_swing.getHip_rotation_too_late_after_transition()) + ZeppApplication.getAppContext().getString(R.string.str_degree);

            // A negative s_user_id gives the fixed level_green color to every colored metric of
            // this side, and goal checks are skipped.
            if (left_swing.getS_user_id() < 0) {
                left_score_color = ZeppApplication.getAppContext().getResources().getColor(com.ixbetia.ble.R.color.level_green);
                left_club_speed_color = ZeppApplication.getAppContext().getResources().getColor(com.ixbetia.ble.R.color.level_green);
                left_club_plane_color = ZeppApplication.getAppContext().getResources().getColor(com.ixbetia.ble.R.color.level_green);
                left_hand_plane_color = ZeppApplication.getAppContext().getResources().getColor(com.ixbetia.ble.R.color.level_green);
                left_tempo_color = ZeppApplication.getAppContext().getResources().getColor(com.ixbetia.ble.R.color.level_green);
                left_backswing_color = ZeppApplication.getAppContext().getResources().getColor(com.ixbetia.ble.R.color.level_green);
                left_hand_speed_color = ZeppApplication.getAppContext().getResources().getColor(com.ixbetia.ble.R.color.level_green);
            }
            else {
                // Goal colors are worked out from the raw stored values, so the planes use the
                // fraction and not the ×100 figure shown to the user.
                left_score_color = GoalColorUtil.metricColor(left_user, (float) left_swing.getScore(), "score");
                left_club_speed_color = GoalColorUtil.speedColor(left_user, left_swing.getClub_type_1(), (float) left_swing.getImpact_speed());
                left_hand_speed_color = GoalColorUtil.metricColor(left_user, (float) left_swing.getHand_speed(), "hand_speed");
                left_club_plane_color = GoalColorUtil.metricColor(left_user, (float) left_swing.getClub_plane(), "club_plane");
                left_hand_plane_color = GoalColorUtil.metricColor(left_user, (float) left_swing.getHand_plane(), "hand_plane");
                left_tempo_color = GoalColorUtil.metricColor(left_user, (float) left_swing.getBack_swing_tempo_slow(), "tempo");
                left_backswing_color = GoalColorUtil.metricColor(left_user, (float) left_swing.getUpswing_club_posture(), "backswing");
            }
        }

        // Swing type 2 keeps the placeholder values and gray colors
        if (right_swing.getSwing_type() != 2) {
            // The right side follows the same steps as the left, except for how speed is
            // converted.
            right_score = NumberFormatUtils.formatInteger(right_swing.getScore());
            // When the unit setting is 0, the right side shows the stored speeds unchanged; any
            // other setting sends them through swingify_convertSpeedValue.
            if (AppPreferences.getInstance().getUnitConfig() == 0){
                right_club_speed = NumberFormatUtils.formatFloat((float) right_swing.getImpact_speed());
                right_hand_speed =  NumberFormatUtils.formatFloat((float) right_swing.getHand_speed());
            }
            else{
                right_club_speed = NumberFormatUtils.formatFloat((float) SpeedUnits.swingify_convertSpeedValue(right_swing.getImpact_speed()));
                right_hand_speed = NumberFormatUtils.formatFloat((float) SpeedUnits.swingify_convertSpeedValue(right_swing.getHand_speed()));
            }

            // The plane fractions are multiplied by 100 here, the same as on the left side.
            right_club_plane = NumberFormatUtils.formatFloat((float) right_swing.getClub_plane() * 100);
            right_hand_plane = NumberFormatUtils.formatFloat((float) right_swing.getHand_plane() * 100);

            right_tempo = NumberFormatUtils.formatFloat((float) right_swing.getBack_swing_tempo_slow());

            right_backswing = NumberFormatUtils.formatFloat((float) right_swing.getUpswing_club_posture());

            right_hips = NumberFormatUtils.formatFloat((float) right_swing.getHip_rotation_over_before_transition()) + ZeppApplication.getAppContext().getString(R.string.str_degree) + " "
                    + NumberFormatUtils.formatFloat((float) right_swing.getHip_rotation_too_late_after_transition()) + ZeppApplication.getAppContext().getString(R.string.str_degree);

            // A negative s_user_id means fixed green here too, the same as on the left.
            if (right_swing.getS_user_id() < 0) {
                right_score_color = ZeppApplication.getAppContext().getResources().getColor(com.ixbetia.ble.R.color.level_green);
                right_club_speed_color = ZeppApplication.getAppContext().getResources().getColor(com.ixbetia.ble.R.color.level_green);
                right_club_plane_color = ZeppApplication.getAppContext().getResources().getColor(com.ixbetia.ble.R.color.level_green);
                right_hand_plane_color = ZeppApplication.getAppContext().getResources().getColor(com.ixbetia.ble.R.color.level_green);
                right_tempo_color = ZeppApplication.getAppContext().getResources().getColor(com.ixbetia.ble.R.color.level_green);
                right_backswing_color = ZeppApplication.getAppContext().getResources().getColor(com.ixbetia.ble.R.color.level_green);
                right_hand_speed_color = ZeppApplication.getAppContext().getResources().getColor(com.ixbetia.ble.R.color.level_green);
            }
            else {
                // Club speed color depends on club type as well as speed; the other metrics are
                // looked up by their string key.
                right_score_color = GoalColorUtil.metricColor(right_user, (float) right_swing.getScore(), "score");
                right_club_speed_color = GoalColorUtil.speedColor(right_user, right_swing.getClub_type_1(), (float) right_swing.getImpact_speed());
                right_hand_speed_color = GoalColorUtil.metricColor(right_user, (float) right_swing.getHand_speed(), "hand_speed");
                right_club_plane_color = GoalColorUtil.metricColor(right_user, (float) right_swing.getClub_plane(), "club_plane");
                right_hand_plane_color = GoalColorUtil.metricColor(right_user, (float) right_swing.getHand_plane(), "hand_plane");
                right_tempo_color = GoalColorUtil.metricColor(right_user, (float) right_swing.getBack_swing_tempo_slow(), "tempo");
                right_backswing_color = GoalColorUtil.metricColor(right_user, (float) right_swing.getUpswing_club_posture(), "backswing");
            }
        }

        // Rows are built first and only added to the list at the end, in a fixed order.
        List<CompareDashboardItemData> list = new ArrayList<>();

        CompareDashboardItemData score = new CompareDashboardItemData();
        // The score row has an empty unit on both sides.
        score.left_unit = "";
        score.right_unit = "";
        score.left_value_color = left_score_color;
        score.right_value_color = right_score_color;
        score.left_value = left_score;
        score.right_value = right_score;
        score.center_text = ZeppApplication.getAppContext().getString(com.ixbetia.ble.R.string.str_common_score);

        CompareDashboardItemData club_speed = new CompareDashboardItemData();
        // Both sides get the same unit label from SpeedUnits, whichever conversion path each
        // side's value took.
        club_speed.left_unit = SpeedUnits.getSpeedUnitLabel();
        club_speed.right_unit = SpeedUnits.getSpeedUnitLabel();
        club_speed.left_value_color = left_club_speed_color;
        club_speed.right_value_color = right_club_speed_color;
        club_speed.left_value = left_club_speed;
        club_speed.right_value = right_club_speed;
        club_speed.center_text = ZeppApplication.getAppContext().getString(com.ixbetia.ble.R.string.str_common_club_speed);

        CompareDashboardItemData club_plane = new CompareDashboardItemData();
        // The percent unit matches the ×100 scaling done above.
        club_plane.left_unit = ZeppApplication.getAppContext().getString(R.string.str_unit_percent);
        club_plane.right_unit = ZeppApplication.getAppContext().getString(R.string.str_unit_percent);
        club_plane.left_value_color = left_club_plane_color;
        club_plane.right_value_color = right_club_plane_color;
        club_plane.left_value = left_club_plane;
        club_plane.right_value = right_club_plane;
        club_plane.center_text = ZeppApplication.getAppContext().getString(com.ixbetia.ble.R.string.str_common_club_plane);

        CompareDashboardItemData hand_plane = new CompareDashboardItemData();
        hand_plane.left_unit = ZeppApplication.getAppContext().getString(R.string.str_unit_percent);
        hand_plane.right_unit = ZeppApplication.getAppContext().getString(R.string.str_unit_percent);
        hand_plane.left_value_color = left_hand_plane_color;
        hand_plane.right_value_color = right_hand_plane_color;
        hand_plane.left_value = left_hand_plane;
        hand_plane.right_value = right_hand_plane;
        hand_plane.center_text = ZeppApplication.getAppContext().getString(com.ixbetia.ble.R.string.str_common_hand_plane);

        CompareDashboardItemData tempo = new CompareDashboardItemData();
        // Tempo has no unit set, and ":1" is added to the value, so 3.0 shows as "3.0:1" and a
        // type-2 swing shows "--:1".
        tempo.left_value_color = left_tempo_color;
        tempo.right_value_color = right_tempo_color;
        tempo.left_value = left_tempo + ":" + 1;
        tempo.right_value = right_tempo + ":" + 1;
        tempo.center_text = ZeppApplication.getAppContext().getString(com.ixbetia.ble.R.string.str_common_tempo);

        CompareDashboardItemData backswing = new CompareDashboardItemData();
        // The backswing value is shown with the degree sign as its unit.
        backswing.left_unit = ZeppApplication.getAppContext().getString(R.string.str_degree);
        backswing.right_unit = ZeppApplication.getAppContext().getString(R.string.str_degree);
        backswing.left_value_color = left_backswing_color;
        backswing.right_value_color = right_backswing_color;
        backswing.left_value = left_backswing;
        backswing.right_value = right_backswing;
        backswing.center_text = ZeppApplication.getAppContext().getString(com.ixbetia.ble.R.string.s_backswing);

        CompareDashboardItemData hand_speed = new CompareDashboardItemData();
        // The hand speed row uses the same shared speed label as club speed.
        hand_speed.left_unit = SpeedUnits.getSpeedUnitLabel();
        hand_speed.right_unit = SpeedUnits.getSpeedUnitLabel();
        hand_speed.left_value_color = left_hand_speed_color;
        hand_speed.right_value_color = right_hand_speed_color;
        hand_speed.left_value = left_hand_speed;
        hand_speed.right_value = right_hand_speed;
        hand_speed.center_text = ZeppApplication.getAppContext().getString(com.ixbetia.ble.R.string.str_common_hand_speed);

        CompareDashboardItemData hips = new CompareDashboardItemData();
        // Hips are always gray on both sides, because no goal color is ever worked out for them.
        hips.left_value_color = Color.GRAY;
        hips.right_value_color = Color.GRAY;
        hips.left_value = left_hips;
        hips.right_value = right_hips;
        hips.center_text = ZeppApplication.getAppContext().getString(com.ixbetia.ble.R.string.s_hips);

        // This order (score, club speed, club plane, hand plane, tempo, backswing, hand speed,
        // hips) is the order the rows reach the caller.
        list.add(score);
        list.add(club_speed);
        list.add(club_plane);
        list.add(hand_plane);
        list.add(tempo);
        list.add(backswing);
        list.add(hand_speed);
        list.add(hips);
        return list;
    }
}
