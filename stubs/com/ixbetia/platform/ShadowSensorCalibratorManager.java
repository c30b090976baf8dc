package com.ixbetia.platform;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native factory of the algorithm library: Robolectric, the app's host here,
 * serves the static native createSensorCalibratorManager with NativeSensorCalibratorManager.
 */
@Implements(SensorCalibratorManager.class)
public class ShadowSensorCalibratorManager {
    @Implementation
    protected static SensorCalibratorManager createSensorCalibratorManager() {
        return new NativeSensorCalibratorManager();
    }
}
