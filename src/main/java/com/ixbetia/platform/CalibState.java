/*
 * Six states a calibration can report: CALIBRATING, SUCCESSFUL, FAILED, UNSTABLE, ABNORMAL and
 * WRONGPOSTURE.
 */
package com.ixbetia.platform;

/**
 * Enum of the swing algorithm library's Java interface (djinni).
 */
public enum CalibState {
    CALIBRATING, SUCCESSFUL, FAILED, UNSTABLE, ABNORMAL, WRONGPOSTURE;
}
