/*
 * Shared, mutable static view defaults: a sensor-view flag, history sorted by day, and display
 * names.
 */
package unnamed;

import com.ixbetia.eagle.util.HistorySortType;

public class ViewDefaults {

    public static boolean isSensorView = false;
    public static HistorySortType defaultSortType = HistorySortType.BY_DAY;
    public static String defaultViewName = "3D Screen";
    public static String sensorViewName = "Sensor";
    public static String TRACKER_COACH_CAMERA = "Coach Camera";

}
