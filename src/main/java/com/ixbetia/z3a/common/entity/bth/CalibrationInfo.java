/*
 * Four lists of doubles plus an int status, all public fields that are filled and read directly
 * with no getters.
 */
package com.ixbetia.z3a.common.entity.bth;

import java.util.List;

/**
 * Means of a calibration run, sent to the server with the sensor's device information.
 */
public class CalibrationInfo {
    public List<Double> hacc;
    public List<Double> lacc;
    public List<Double> hgyro;
    public List<Double> lgyro;
    public int status;
}
