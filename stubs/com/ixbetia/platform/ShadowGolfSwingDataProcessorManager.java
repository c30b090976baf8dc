package com.ixbetia.platform;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native factory of the algorithm library: Robolectric, the app's host here,
 * serves the static native createSwingDataProcessorManager with NativeGolfSwingDataProcessorManager.
 */
@Implements(GolfSwingDataProcessorManager.class)
public class ShadowGolfSwingDataProcessorManager {
    @Implementation
    protected static GolfSwingDataProcessorManager createSwingDataProcessorManager(GolfSwingAlgoContext ctx) {
        return new NativeGolfSwingDataProcessorManager(ctx);
    }
}
