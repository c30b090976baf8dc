package com.ixbetia.platform;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native factory of the algorithm library: Robolectric, the app's host here,
 * serves the static native createReportGenerator with NativeGolfReportGenerator.
 */
@Implements(GolfReportGenerator.class)
public class ShadowGolfReportGenerator {
    @Implementation
    protected static GolfReportGenerator createReportGenerator() {
        return new NativeGolfReportGenerator();
    }
}
