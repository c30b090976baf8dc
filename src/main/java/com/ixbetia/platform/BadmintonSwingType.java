/*
 * Six badminton stroke kinds a swing can be classed as, SERVE last.
 */
package com.ixbetia.platform;

/**
 * Enum of the swing algorithm library's Java interface (djinni).
 */
public enum BadmintonSwingType {
    CLEAR, DROP, SMASH, DRIVE, LIFT, SERVE;
}
