/*
 * The player's hand side, passed in each impact detection session context.
 */
package com.ixbetia.platform.cv;

public enum HandSide {
    LEFT,
    RIGHT;
}
