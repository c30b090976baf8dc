/*
 * Picks the newest firmware from the server's list by comparing packed versions.
 */
package com.ixbetia.ble.firmware.net.response;

import com.ixbetia.ble.firmware.entity.Firmware;

import java.util.List;

/**
 * The server's list of firmware files for the sensor.
 */
public class FirmwareResponse {
    private List<Firmware> firmwares;

    /** The firmware with the highest version, or null when the list is empty. */
    public Firmware getMaxVesionFirmware() {
        Firmware max = null;
        if (firmwares != null) {
            for (Firmware firmware : firmwares) {
                // With strict comparison the first of several equal versions wins. A null or empty
                // list returns null, and unreadable versions count as 0.
                if (max == null || firmware.getLongVersion() > max.getLongVersion()) {
                    max = firmware;
                }
            }
        }
        return max;
    }
}
