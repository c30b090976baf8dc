/*
 * Expected input image rotation in quarter turns, set per impact session.
 */
package com.ixbetia.platform.cv;

public enum ImageRotation {
    ROTATION_0,
    ROTATION_90,
    ROTATION_180,
    ROTATION_270;
}
