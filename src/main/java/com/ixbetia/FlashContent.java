/*
 * The kinds of content the sensor's flash can hold, each with the fixed numeric type sent on the
 * wire.
 */
package com.ixbetia;

/**
 * What the sensor's flash holds for an offline download: 3D swings or tracking data. value is the
 * type the read-flash command sends.
 */
public enum FlashContent {
    NONE(0), SWING_3D(1), FLASH_CONTENT_TRACKING(2);

    public final int value;

    FlashContent(int value) {
        this.value = value;
    }
}
