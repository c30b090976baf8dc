/*
 * Fills values for a share image template by substituting a metric placeholder from an evaluation
 * report, building the score MetricData, and supplying a fixed sport name and template type.
 */
package unnamed;

import android.content.Context;

import com.ixbetia.ble.R;
import com.ixbetia.eagle.bean.EvalReportBean;
import com.ixbetia.eagle.util.ShareTemplateManager;

/**
 * Helper class for Share template frame processing.
 */

public class ShareTemplateHelper {

    /**
     * Only the first placeholder found, checked in the order club_plane, club_speed, swing_score,
     * is replaced, along with all its occurrences. For example, "%{club_speed} / %{swing_score}"
     * keeps %{swing_score} as written.
     */
    public static String replaceMetricPlaceholders(String originValue, EvalReportBean report) {
        String replacedValue = originValue;
        if (replacedValue.contains("%{club_plane}")) {
            replacedValue = replacedValue.replace("%{club_plane}",
                    NumberFormatUtils.formatFloat(report.getMetric_report().getClub_plane()));

        } else if (replacedValue.contains("%{club_speed}")) {
            replacedValue = replacedValue.replace("%{club_speed}",
                    NumberFormatUtils.formatFloat(report.getMetric_report().getClub_speed()));
        } else if (replacedValue.contains("%{swing_score}")) {
            replacedValue = replacedValue.replace("%{swing_score}",
                    NumberFormatUtils.formatFloat(report.getMetric_report().getScore()));
        }
        return replacedValue;
    }

    /**
     * The title is the localized score string upper-cased. Units are empty and the fourth
     * MetricData argument is null.
     */
    public static ShareTemplateManager.MetricData buildShareTemplate(Context context, String displayValue,
            int highScore) {
        String scoreTitle = context.getString(R.string.str_common_score).toUpperCase();
        String scoreDisplayValue = displayValue;
        String scoreUnits = "";
        int scoreHighScore = highScore;
        ShareTemplateManager.MetricData scoreMetric = new ShareTemplateManager.MetricData(scoreTitle, scoreDisplayValue, scoreUnits, null, scoreHighScore);

        return scoreMetric;
    }

    public static String getSportName(){
        return "golf";
    }

    public static int getTemplateType() {
        return 1;
    }
}
