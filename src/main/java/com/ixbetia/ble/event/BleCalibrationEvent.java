/*
 * Carries whether a calibration run succeeded or failed; nothing else is reported.
 */
package com.ixbetia.ble.event;

/**
 * Result of a calibration run.
 */
public class BleCalibrationEvent {

    public enum CALIBRATION_RESULT {
        SUCCESS, FAIL
    }

    public CALIBRATION_RESULT result;

    public BleCalibrationEvent(CALIBRATION_RESULT result) {
        this.result = result;
    }
}
