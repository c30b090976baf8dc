/*
 * Two club categories, driver and iron, with no data attached.
 */
package com.ixbetia.eagle.util;

public enum ClubType {
    DRIVER(),
    IRON()
}
