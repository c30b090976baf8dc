package com.ixbetia.platform;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native factory of the algorithm library: Robolectric, the app's host here,
 * serves the static native createSwingDataProcessor with NativeBadmintonSwingDataProcessor.
 */
@Implements(BadmintonSwingDataProcessor.class)
public class ShadowBadmintonSwingDataProcessor {
    @Implementation
    protected static BadmintonSwingDataProcessor createSwingDataProcessor(BadmintonPlayersInfo badmintonPlayersInfo, BadmintonDetachContext detachCtx) {
        return new NativeBadmintonSwingDataProcessor(badmintonPlayersInfo);
    }
}
