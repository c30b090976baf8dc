package com.ixbetia.platform.cv;

/**
 * This enum shows the light condition current in video
 */

public enum DetectionLightCondition {
    /**Normal light condition within a range*/
    NORMAL,

    /**Too dark light condition*/
    DARK,

    /**Too light light condition*/
    LIGHT,

    /**Very dark light condition*/
    TOO_DARK,

    /**Very light light condition*/
    TOO_LIGHT;
}
