/*
 * Declares a single device type, so a non-null value is always DT_ANDROID.
 */
package com.ixbetia.virtualengine.djinni;

/**
 * Enum of the 3D swing player's Java interface (djinni).
 */
public enum VeDeviceType {
    DT_ANDROID;
}
