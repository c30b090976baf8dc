/*
 * Maps camera perspective to and from an integer: 0 reads as BACK and any other value as FACE_ON,
 * which is written as 1.
 */
package com.ixbetia.eagle.video_recorder;

public enum CameraPerspective {
    BACK,
    FACE_ON;

    public static CameraPerspective toCameraPerspective(int value) {
        if (value == 0) {
            return BACK;
        } else {
            return FACE_ON;
        }
    }

    public static int toInt(CameraPerspective perspective) {
        if (perspective == BACK) {
            return 0;
        } else {
            return 1;
        }
    }
}
