package com.ixbetia.platform;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native factory of the algorithm library: Robolectric, the app's host here,
 * serves the static native createSensorDataDecoder with NativeSensorDataDecoder.
 */
@Implements(SensorDataDecoder.class)
public class ShadowSensorDataDecoder {
    @Implementation
    protected static SensorDataDecoder createSensorDataDecoder() {
        return new NativeSensorDataDecoder();
    }
}
