package com.ixbetia.virtualengine.djinni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native factory of the 3D swing player: Robolectric, the app's host here, serves
 * the static native createXplayer with NativeXplayer.
 */
@Implements(Xplayer.class)
public class ShadowXplayer {
    @Implementation
    protected static Xplayer createXplayer(VeSportType type) {
        return new NativeXplayer();
    }
}
