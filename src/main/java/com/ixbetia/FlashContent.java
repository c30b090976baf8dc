package com.ixbetia;

/**
 * What the sensor's flash holds for an offline download: 3D swings or tracking data.
 */
public enum FlashContent {
    NONE, SWING_3D, FLASH_CONTENT_TRACKING
}
