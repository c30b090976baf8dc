package com.ixbetia.platform.cv;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native factory of the vision library: Robolectric, the app's host here, serves
 * the static native createImpactDetector with NativeImpactDetector.
 */
@Implements(ImpactDetector.class)
public class ShadowImpactDetector {
    @Implementation
    protected static ImpactDetector createImpactDetector(ImpactDetectorContext context, ImpactDetectorDelegate delegate) {
        return new NativeImpactDetector(delegate);
    }
}
