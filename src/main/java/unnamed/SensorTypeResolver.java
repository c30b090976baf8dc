/*
 * Picks the sensor type from the current Bluetooth connection: classic connections give the first
 * type, all others the second.
 */
package unnamed;

import com.ixbetia.BthManager;
import com.ixbetia.platform.SensorType;

public class SensorTypeResolver {

    public static void clearCalibration() {
    }

    public static void resetState() {
    }

    public static SensorType resolveSensorType() {
        if (BthManager.getInstance().getConnType() == BthManager.BthType.CLASSIC) {
            return SensorType.ZEPP_1;
        } else {
            return SensorType.ZEPP_2;
        }
    }
}
