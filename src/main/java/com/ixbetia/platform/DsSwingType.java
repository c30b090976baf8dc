/*
 * Says whether a golf swing has 3D data only, 3D with video, or video only.
 */
package com.ixbetia.platform;

/**
 * Enum of the swing algorithm library's Java interface (djinni).
 */
public enum DsSwingType {
    ONLY_3D, VIDEO_3D, ONLY_VIDEO;
}
