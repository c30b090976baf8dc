/*
 * Set per basketball session, or through setDetectionMode between two sessions.
 */
package com.ixbetia.platform.cv;

public enum HighlightDetectionMode {
    HANDHELD,
    TRIPOD;
}
