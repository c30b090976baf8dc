/*
 * Names the five regions a badminton impact can fall in, CENTER first.
 */
package com.ixbetia.platform;

/**
 * Enum of the swing algorithm library's Java interface (djinni).
 */
public enum BadmintonImpactResgion {
    CENTER, RIGHT, HEAD, LEFT, BOTTOM;
}
