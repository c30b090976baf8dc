/*
 * Golf club choice passed in each impact detection session context.
 */
package com.ixbetia.platform.cv;

public enum GolfClubType {
    NONE,
    DRIVER,
    IRON;
}
