/*
 * Converts stored mph speeds for display and picks the matching unit label. Every conversion and
 * label method reads the unit setting through isMetric() at call time, so a change of setting
 * shows on the next call. The many differently named methods each hand off to convert(),
 * convertUnit(), getUnit() or getSpeedUnitResId() and give the same result.
 */
package unnamed;

import com.ixbetia.eagle.R;

/**
 * Speeds are stored in miles per hour. The unit setting (0 imperial, else metric) decides whether
 * a speed is shown in mph or converted to km/h, and which unit label goes beside it.
 */
public class SpeedUnits {
    /**
     * Km/h per mph; for example, 100 mph shows as 160.9344 km/h when the setting is metric.
     */
    public static final float KMH_PER_MPH = 1.609344f;
    private static final String MPH = "mph";
    private static final String KMH = "km/h";

    public static boolean isMetric() {
        return AppPreferences.getInstance().getUnitConfig() != 0;
    }

    public static float convert(float mph) {
        return isMetric() ? mph * KMH_PER_MPH : mph;
    }

    public static float convertSpeed(float mph) {
        return convert(mph);
    }

    public static float toDisplaySpeed(float mph) {
        return convert(mph);
    }

    public static float convertSpeedValueFloat(float mph) {
        return convert(mph);
    }

    public static float convertSwingSpeed(float mph) {
        return convert(mph);
    }

    /**
     * Double-precision form of convert(), with the same rule.
     */
    public static double convertUnit(double mph) {
        return isMetric() ? mph * KMH_PER_MPH : mph;
    }

    public static double swingify_convertSpeedValue(double mph) {
        return convertUnit(mph);
    }

    /** The unit the stored speeds are in. */
    public static String getDefaultUnit() {
        // Always mph, whatever the setting, because it names the stored unit rather than the shown
        // one.
        return MPH;
    }

    public static String getUnit() {
        return isMetric() ? KMH : MPH;
    }

    public static String getUnitLabel() {
        return getUnit();
    }

    public static String getSpeedUnit() {
        return getUnit();
    }

    public static String getSpeedUnitLabel() {
        return getUnit();
    }

    public static String getUnitSymbol() {
        return getUnit();
    }

    public static String getUnitText() {
        return getUnit();
    }

    public static String unitName() {
        return getUnit();
    }

    /**
     * String resource form of getUnit(), for labels taken from the app's resources.
     */
    public static int getSpeedUnitResId() {
        return isMetric() ? R.string.str_common_kmh : R.string.str_common_mph;
    }

    public static int getUnitNameRes() {
        return getSpeedUnitResId();
    }

    public static int getUnitNameResId() {
        return getSpeedUnitResId();
    }

    public static int getUnitLabelResId() {
        return getSpeedUnitResId();
    }
}
