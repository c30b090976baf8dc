/*
 * Ten constants naming why no swing was found; NONE comes first, at ordinal zero.
 */
package com.ixbetia.platform;

/**
 * Enum of the swing algorithm library's Java interface (djinni).
 */
public enum NoSwingReason {
    NONE, MOTION_TOO_SHORT, NO_BACKSWING, BACKSWING_TOO_LOW, NO_IMPACT, LATE_IMPACT_MOMENT, INSUFFICIENT_FEATURE, FALSE_TIMING, SMALL_TEMPO, LOW_CLUB_SPEED;
}
