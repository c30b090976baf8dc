/*
 * Two constants, AUTO and MANUAL, with no state of their own.
 */
package com.ixbetia.eagle.video_recorder;

/**
 * How a swing video is started: automatically (sensor or video detection) or by hand.
 */
public enum CameraMode {
    AUTO, MANUAL
}
