/*
 * Supplies the fixed list of swing metrics shown in test history, each with a key, a localized
 * title and a green icon. The list is cached statically together with the locale string it was
 * built for, and it is rebuilt when that string changes. getMetricName maps a key to its title
 * through the same list.
 */
package unnamed;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.coach.data.MetricSummaries;

import java.util.ArrayList;
import java.util.List;

public class MetricSummaryProvider {

    private static List<MetricSummaries> metricSummaries;
    /**
     * Locale string the cached list was built for; compared without regard to case.
     */
    private static String cachedLanguage = DisplayUtils.getString(R.string.str_locale_language);


    public static List<MetricSummaries> loadMetricSummaries() {
        // Rebuilds all eight entries from string resources whenever the locale string differs.
        if (metricSummaries == null || !cachedLanguage.equalsIgnoreCase(DisplayUtils.getString(R.string.str_locale_language))) {
            metricSummaries = new ArrayList<>();
            // Some titles are upper-cased and others keep their resource casing.
            metricSummaries.add(new MetricSummaries("club_speed", DisplayUtils.getString(com.ixbetia.ble.R.string.str_common_club_speed).toUpperCase(),
                    R.drawable.myzeppcoach_testhistory_clubspeed_green));
            metricSummaries.add(new MetricSummaries("club_plane", DisplayUtils.getString(com.ixbetia.ble.R.string.str_common_club_plane),
                    R.drawable.myzeppcoach_testhistory_clubplane_green));
            metricSummaries.add(new MetricSummaries("hand_plane", DisplayUtils.getString(com.ixbetia.ble.R.string.str_common_hand_plane),
                    R.drawable.myzeppcoach_testhistory_handplane_green));
            metricSummaries.add(new MetricSummaries("tempo", DisplayUtils.getString(com.ixbetia.ble.R.string.str_common_tempo).toUpperCase(),
                    R.drawable.myzeppcoach_testhistory_tempo_green));
            metricSummaries.add(new MetricSummaries("hand_speed", DisplayUtils.getString(com.ixbetia.ble.R.string.str_common_hand_speed),
                    R.drawable.myzeppcoach_testhistory_handspeed_green));
            metricSummaries.add(new MetricSummaries("backswing", DisplayUtils.getString(com.ixbetia.ble.R.string.s_backswing),
                    R.drawable.myzeppcoach_testhistory_backswing_green));
            metricSummaries.add(new MetricSummaries("score", DisplayUtils.getString(com.ixbetia.ble.R.string.s_swing_score).toUpperCase(),
                    R.drawable.myzeppcoach_testhistory_swingscore_green));
            // The hip rotation title combines two resources, hip rotation and backswing, both
            // upper-cased and joined by a space.
            metricSummaries.add(new MetricSummaries("hip_rotation", DisplayUtils.getString(com.ixbetia.ble.R.string.str_common_hip_rotation).toUpperCase() + " " +
                    DisplayUtils.getString(com.ixbetia.ble.R.string.s_backswing).toUpperCase(), R.drawable.myzeppcoach_testhistory_hiprotation_green));
        }
        // Recorded after every call, so the next call compares against the current locale.
        cachedLanguage = DisplayUtils.getString(R.string.str_locale_language);
        return metricSummaries;
    }

    /**
     * Returns the key itself when no metric matches, so unknown keys still display something.
     */
    public static String getMetricName(String metricKey) {
        loadMetricSummaries();
        String metricName = metricKey;
        for (MetricSummaries ms : metricSummaries) {
            if (ms.key.equals(metricKey)) {
                metricName = ms.name;
                break;
            }
        }
        return metricName;
    }

}
