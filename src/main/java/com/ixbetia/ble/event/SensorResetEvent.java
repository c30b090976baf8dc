/*
 * Reports the result of one numbered sensor reset step, including a wrong-posture case.
 */
package com.ixbetia.ble.event;

/**
 * Result of one sensor reset step; data holds the calibration factors when there are any.
 */
public class SensorResetEvent {

    public enum Reset_Result {
        SUCCESS, WRONG_POSTURE, FAIL
    }

    public Reset_Result result;
    public int step;
    /**
     * May be null when the step has no calibration factors.
     */
    public float[] data;

    public SensorResetEvent(Reset_Result result, int step, float[] data) {
        this.result = result;
        this.step = step;
        this.data = data;
    }
}
