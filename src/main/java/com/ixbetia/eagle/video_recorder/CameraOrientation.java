/*
 * Maps camera orientation to and from an integer: 1 reads as BACK and any other value as FRONT,
 * while NONE is written as 2.
 */
package com.ixbetia.eagle.video_recorder;

public enum CameraOrientation {
    BACK,
    FRONT,
    NONE;

    public static CameraOrientation toCameraOrientation(int value) {
        if (value == 1) {
            return BACK;
        } else {
            return FRONT;
        }
    }

    public static int toInt(CameraOrientation orientation) {
        if (orientation == BACK) {
            return 1;
        } else {
            return 2;
        }
    }
}
