/*
 * Grade for one golf metric: NONE when there is no grade, then BEST, NORMAL and BAD.
 */
package com.ixbetia.platform;

/**
 * Enum of the swing algorithm library's Java interface (djinni).
 */
public enum GolfEvalReportMetric {
    NONE, BEST, NORMAL, BAD;
}
