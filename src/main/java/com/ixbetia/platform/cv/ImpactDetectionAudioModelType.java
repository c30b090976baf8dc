/*
 * The sport whose impact sound model an audio model context names.
 */
package com.ixbetia.platform.cv;

public enum ImpactDetectionAudioModelType {
    GOLF,
    BASEBALL;
}
