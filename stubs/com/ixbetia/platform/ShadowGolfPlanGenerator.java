package com.ixbetia.platform;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native factory of the algorithm library: Robolectric, the app's host here,
 * serves the static native createPlanGenerator with NativeGolfPlanGenerator.
 */
@Implements(GolfPlanGenerator.class)
public class ShadowGolfPlanGenerator {
    @Implementation
    protected static GolfPlanGenerator createPlanGenerator() {
        return new NativeGolfPlanGenerator();
    }
}
