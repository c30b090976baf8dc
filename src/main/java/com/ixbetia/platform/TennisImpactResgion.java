/*
 * Five enum constants; their declaration order fixes each ordinal() value.
 */
package com.ixbetia.platform;

public enum TennisImpactResgion {
    CENTER, RIGHT, HEAD, LEFT, BOTTOM;
}
