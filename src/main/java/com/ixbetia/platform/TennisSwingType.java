/*
 * Six swing-kind constants; ordinal() follows declaration order, with SLICE at zero.
 */
package com.ixbetia.platform;

public enum TennisSwingType {
    SLICE, FLAT, TOPSPIN, SERVE, VOLLEY, SMASH;
}
