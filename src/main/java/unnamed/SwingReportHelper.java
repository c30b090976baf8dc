/*
 * Turns swing evaluation data into display-ready values. parseMetricReport reads averaged metrics
 * from JSON, and getDetail builds an EvalDetail for one metric key, with its formatted value,
 * per-swing chart series (through fillSwingData), color, unit and previous value. getClubSpeedGoal
 * reads the current user's speed goal for a club type. bindClubView fills a club row view and
 * caches its child views in a ClubViewHolder stored as the container's tag. All methods are static
 * and keep no state of their own; the user, club and goals come from UserManager.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.bean.EvalReportBean;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.TestReport;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.data.entity.EvalDetail;
import com.ixbetia.eagle.data.entity.GoalsData;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.platform.GolfAvgReport;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SwingReportHelper {


    /**
     * Expects a JSON object with a "metric_report" object that holds all nine keys. A missing key
     * or malformed JSON throws JSONException and yields null, and null input yields null too.
     * Values that fail to parse as numbers become 0 rather than failing the whole report.
     */
    public static GolfAvgReport parseMetricReport(String xml) {
        if(xml == null)
            return null;

        try {
            JSONObject object = new JSONObject(xml);
            JSONObject mReport = object.getJSONObject("metric_report");
            // Argument order matters: score, tempo, backswing, club and hand plane, club and hand
            // speed, then hip rotation before and after.
            return new GolfAvgReport(parseFloatOrZero(mReport.getString("score")),
                    parseFloatOrZero(mReport.getString("tempo")),parseFloatOrZero(mReport.getString("backswing")),
                    parseFloatOrZero(mReport.getString("club_plane")),parseFloatOrZero(mReport.getString("hand_plane")),
                    parseFloatOrZero(mReport.getString("club_speed")),parseFloatOrZero(mReport.getString("hand_speed")),
                    parseFloatOrZero(mReport.getString("hip_rotation_before")),parseFloatOrZero(mReport.getString("hip_rotation_after")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns 0 for any input it cannot parse, null included, since Float.parseFloat throws
     * NullPointerException there and the broad catch takes it. So "7.5" gives 7.5f, but "" or
     * "n/a" gives 0.
     */
    public static float parseFloatOrZero(String sValue) {
        try {
            return Float.parseFloat(sValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    // Club types 2..5 map to wood, hybrid, iron and wedge; anything else uses the driver goal.
    public static double getClubSpeedGoal(int clubType) {
        // Stays 0 when there is no current user or the stored goals string does not parse to
        // GoalsData.
        double goal = 0;
        User user = UserManager.getInstance().getCurrentUser();
        if (user != null) {
            GoalsData data = GoalsData.fromString(user.getGoals());
            if (data != null) {
                switch (clubType) {
                    case 2:
                        goal = data.getWoodClubSpeed();
                        break;
                    case 3:
                        goal = data.getHybridClubSpeed();
                        break;
                    case 4:
                        goal = data.getIronClubSpeed();
                        break;
                    case 5:
                        goal = data.getWedgeClubSpeed();
                        break;
                    // Covers the driver and any unlisted type, for example 0, 1 or 6.
                    default:
                        goal = data.getDriverClubSpeed();
                        break;
                }
            }
        }
        return goal;
    }

    // Speeds are converted to the display unit and plane values to percent; chart labels are 1-based swing numbers.
    public static EvalDetail fillSwingData(EvalDetail detail, float[]swings, String key) {
        // With no swing data the detail is left untouched and null is returned. getDetail ignores
        // the return value, so the metric still shows, just without a chart.
        if (swings == null)
            return null;

        // Example: key "hand_plane" with swings {0.5, 0.75} gives data {50.0, 75.0} and labels
        // {"1", "2"}.
        ArrayList<Float> data = new ArrayList<>();
        String[] labels = new String[swings.length];
        for (int n = 0; n < swings.length; ++n) {
            if ("hand_speed".equalsIgnoreCase(key) || "club_speed".equalsIgnoreCase(key)){
                data.add(SpeedUnits.convertSwingSpeed(swings[n]));
            } else if ("club_plane".equalsIgnoreCase(key) || "hand_plane".equalsIgnoreCase(key)) {
                data.add(swings[n] * 100);
            } else {
                data.add(swings[n]);
            }
            labels[n] = String.valueOf(n + 1);
        }
        // detail must be non-null here, and the chart data and its labels always have the same
        // length.
        detail.setSwingData(data);
        detail.setChartUnit(labels);

        return detail;
    }

    public static EvalDetail getScoreDetail(EvalReportBean evalReport) {
        return getDetail(evalReport, "score");
    }

    /**
     * Keys match without regard to case, and an unknown key returns an EvalDetail with nothing
     * set. Every branch reads metric_report and swing_data without a null check, so both must be
     * present for the chosen key. metric_improvement is optional and only sets the previous value
     * when present.
     */
    public static EvalDetail getDetail(EvalReportBean evalReport, String key) {
        EvalDetail result = new EvalDetail();
        if ("score".equalsIgnoreCase(key)) {
            // Score is rounded to a whole number, so 72.6 shows as "73".
            result.setData(String.valueOf(Math.round(evalReport.getMetric_report().getScore())));
            fillSwingData(result, evalReport.getSwing_data().getScore(), key);
            result.setDataColor(GoalColorUtil.metricColor(evalReport.getMetric_report().getScore(), "score"));
            if(evalReport.getMetric_improvement() != null)
                result.setPrevious(evalReport.getMetric_improvement().getScore());

            result.setMaxFractionDigits(0);
        } else if ("club_speed".equalsIgnoreCase(key)) {
            // Club speed is converted to the user's speed unit before formatting. It is colored
            // against the current user's per-club speed goal, which needs both the club and the
            // metric report.
            result.setData(NumberFormatUtils.formatFloat(SpeedUnits.convertSpeed(evalReport.getMetric_report().getClub_speed())));
            fillSwingData(result, evalReport.getSwing_data().getClub_speed(), key);
            if(evalReport.getMetric_improvement() != null)
                result.setPrevious(evalReport.getMetric_improvement().getClub_speed());
            if(evalReport.getClub() != null && evalReport.getMetric_report() != null)
                result.setDataColor(GoalColorUtil.speedColor(UserManager.getInstance().getCurrentUser(), evalReport.getClub().getType_1(), evalReport.getMetric_report().getClub_speed()));
            result.setUnit(ZeppApplication.getContext().getString(SpeedUnits.getSpeedUnitResId()));
            result.setMaxFractionDigits(0);
        } else if ("club_plane".equalsIgnoreCase(key)) {
            // Plane values are fractions shown as whole percentages, so 0.853 becomes round(85.3)
            // = "85". The color is computed from the raw fraction.
            result.setData(String.valueOf(Math.round(evalReport.getMetric_report().getClub_plane() * 100)));
            fillSwingData(result, evalReport.getSwing_data().getClub_plane(), key);
            if(evalReport.getMetric_improvement() != null)
                result.setPrevious(evalReport.getMetric_improvement().getClub_plane());
            result.setDataColor(GoalColorUtil.metricColor(evalReport.getMetric_report().getClub_plane(), "club_plane"));
            result.setUnit(ZeppApplication.getContext().getString(R.string.str_unit_percent));
            result.setMaxFractionDigits(0);
        } else if ("hand_plane".equalsIgnoreCase(key)) {
            result.setData(String.valueOf(Math.round(evalReport.getMetric_report().getHand_plane() * 100)));
            fillSwingData(result, evalReport.getSwing_data().getHand_plane(), key);
            if(evalReport.getMetric_improvement() != null)
                result.setPrevious(evalReport.getMetric_improvement().getHand_plane());
            result.setDataColor(GoalColorUtil.metricColor(evalReport.getMetric_report().getHand_plane(), "hand_plane"));
            result.setUnit(ZeppApplication.getContext().getString(R.string.str_unit_percent));
            result.setMaxFractionDigits(0);
        } else if ("tempo".equalsIgnoreCase(key)) {
            // Tempo is shown as a ratio to 1 with one fraction digit, as the report shows it, so
            // 3.1 shows as "3.1:1". It is the only metric with one fraction digit.
            result.setData(NumberFormatUtils.formatNumber(evalReport.getMetric_report().getTempo()) + ":1");
            fillSwingData(result, evalReport.getSwing_data().getTempo(), key);
            if(evalReport.getMetric_improvement() != null)
                result.setPrevious(evalReport.getMetric_improvement().getTempo());
            result.setDataColor(GoalColorUtil.metricColor(evalReport.getMetric_report().getTempo(), "tempo"));
            result.setMaxFractionDigits(1);
        } else if ("backswing".equalsIgnoreCase(key)) {
            // Backswing, like both hip rotation values, is rounded to a whole number and labelled
            // in degrees.
            result.setData(String.valueOf(Math.round(evalReport.getMetric_report().getBackswing())));
            fillSwingData(result, evalReport.getSwing_data().getBackswing(), key);
            if(evalReport.getMetric_improvement() != null)
                result.setPrevious(evalReport.getMetric_improvement().getBackswing());
            result.setDataColor(GoalColorUtil.metricColor(evalReport.getMetric_report().getBackswing(), "backswing"));
            result.setUnit(ZeppApplication.getContext().getString(R.string.str_report_degree));
            result.setMaxFractionDigits(0);
        } else if ("hand_speed".equalsIgnoreCase(key)) {
            // Unlike club speed, hand speed is formatted with formatInteger and gets the fixed
            // color value -1 instead of a goal-based one, as both hip rotation keys do.
            result.setData(NumberFormatUtils.formatInteger(SpeedUnits.convertSpeed(evalReport.getMetric_report().getHand_speed())));
            fillSwingData(result, evalReport.getSwing_data().getHand_speed(), key);
            if(evalReport.getMetric_improvement() != null)
                result.setPrevious(evalReport.getMetric_improvement().getHand_speed());
            result.setDataColor(-1);
            result.setUnit(ZeppApplication.getContext().getString(SpeedUnits.getSpeedUnitResId()));
            result.setMaxFractionDigits(0);
        } else if ("hip_rotation_after".equalsIgnoreCase(key)) {
            result.setData(String.valueOf(Math.round(evalReport.getMetric_report().getHip_rotation_after())));
            fillSwingData(result, evalReport.getSwing_data().getHip_rotation_after(), key);
            if(evalReport.getMetric_improvement() != null)
                result.setPrevious(evalReport.getMetric_improvement().getHip_rotation_after());
            result.setDataColor(-1);
            result.setUnit(ZeppApplication.getContext().getString(R.string.str_report_degree));
            result.setMaxFractionDigits(0);
        } else if ("hip_rotation".equalsIgnoreCase(key)) {
            result.setData(String.valueOf(Math.round(evalReport.getMetric_report().getHip_rotation_before())));
            fillSwingData(result, evalReport.getSwing_data().getHip_rotation_before(), key);
            if(evalReport.getMetric_improvement() != null)
                result.setPrevious(evalReport.getMetric_improvement().getHip_rotation_before());
            result.setDataColor(-1);
            result.setUnit(ZeppApplication.getContext().getString(R.string.str_report_degree));
            result.setMaxFractionDigits(0);
        }
        return result;
    }

    /**
     * Gives the same result as getDetail for the same arguments.
     */
    public static EvalDetail buildDetail(EvalReportBean evalReport, String key) {
        return getDetail(evalReport, key);
    }

    /**
     * from must be non-null, and to keeps its score when from has no metric report.
     */
    public static void copyScore(TestReport to, TestReport from) {
        if (from.getMetric_report() != null)
            to.setScore(from.getMetric_report().getScore());
    }

    /**
     * When club is null and isTag is true, the user's current club is shown instead. A null
     * container makes the call do nothing.
     */
    public static void bindClubView(final Context context, Club club, View container, boolean showDivider, boolean isTag) {
        if (club == null && isTag)
            club = UserManager.getInstance().getCurrentClub();
        if(container != null) {
            // Child views are looked up once and cached on the container's tag, so later calls on
            // the same recycled view reuse them.
            ClubViewHolder holder = (ClubViewHolder) container.getTag();
            if (holder == null) {
                holder = new ClubViewHolder();
                holder.batName = (TextView) container.findViewById(R.id.tv_batname);
                holder.batImage = (ImageView) container.findViewById(R.id.iv_batImage);
                holder.changeIcon = (ImageView) container.findViewById(R.id.iv_changeicon);
                holder.divider = container.findViewById(R.id.line_bottom);
                container.setTag(holder);
            }
            // A known club shows its formatted name and thumbnail, makes the divider visible and
            // opens the club list on click.
            if (club != null) {
                holder.batName.setText(DBManager.getInstance().formatClub(club));
                ImageLoader.with(context).load(club.getThumbnail_url()).into(holder.batImage);
                holder.changeIcon.setImageResource(R.drawable.training_selector_arrow_w);
                holder.divider.setVisibility(View.VISIBLE);
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityNavigator.openBatList(context);
                    }
                });
            } else {
                // Without a club, the row shows the course-club label in title case and its small
                // image. Divider visibility and any click listener set by an earlier call stay as
                // they were.
                holder.batName.setText(StringUtils.toTitleCase(ZeppApplication.getContext().getString(com.ixbetia.ble.R.string.s_course_club)));
                holder.batImage.setImageResource(ShareDefaults.getCourseClubSmallImage());
                holder.changeIcon.setImageResource(R.drawable.training_selector_arrow_w);
            }
        }
    }

    /**
     * Holds the four child views of a club row so bindClubView avoids repeated findViewById
     * lookups.
     */
    static class ClubViewHolder {
        TextView batName;
        ImageView batImage;
        ImageView changeIcon;
        View divider;
    }
}
