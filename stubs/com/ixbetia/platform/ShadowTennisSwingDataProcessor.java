package com.ixbetia.platform;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native factory of the algorithm library: Robolectric, the app's host here,
 * serves the static native createSwingDataProcessor with NativeTennisSwingDataProcessor.
 */
@Implements(TennisSwingDataProcessor.class)
public class ShadowTennisSwingDataProcessor {
    @Implementation
    protected static TennisSwingDataProcessor createSwingDataProcessor(TennisPlayersInfo playersInfo, TennisDetachContext detachContext) {
        return new NativeTennisSwingDataProcessor(playersInfo);
    }
}
