package com.ixbetia.platform.cv;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native factory of the vision library: Robolectric, the app's host here, serves
 * the static native createImpactAudioDetector with NativeImpactAudioDetector.
 */
@Implements(ImpactAudioDetector.class)
public class ShadowImpactAudioDetector {
    @Implementation
    protected static ImpactAudioDetector createImpactAudioDetector(ImpactAudioModelContext context) {
        return new NativeImpactAudioDetector();
    }
}
