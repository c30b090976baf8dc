/*
 * Carries a classic sensor's MAC address, its generation number and a Content holding the
 * identity, state and calibration read from it.
 */
package com.ixbetia.z3a.common.net.request;

import com.ixbetia.z3a.common.entity.bth.CalibrationInfo;
import com.ixbetia.z3a.common.entity.bth.SensorIndentityData;
import com.ixbetia.z3a.common.entity.bth.SensorStateData;

/**
 * Body of a classic sensor's report: its address, the sensor generation and what was read from it.
 */
public class Zepp1TriggerInfo {
    public String mac_address;
    public int sensor_version;
    /**
     * Created non-null, so callers can fill its three fields directly; each stays null until set.
     */
    public Content content = new Content();

    public static class Content {
        public SensorIndentityData sensor_info;
        public SensorStateData sensor_state;
        public CalibrationInfo calibration_info;
    }
}
