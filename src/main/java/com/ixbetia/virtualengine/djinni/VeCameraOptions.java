/*
 * Holds a minimum and a maximum camera distance as floats, fixed at construction. Nothing checks
 * that the minimum does not exceed the maximum.
 */
package com.ixbetia.virtualengine.djinni;

/**
 * Record of the 3D swing player's Java interface (djinni); the native side is stood in, see stubs/com/ixbetia/virtualengine/.
 */
public final class VeCameraOptions {
    final float minDistance;
    final float maxDistance;

    public VeCameraOptions(float minDistance, float maxDistance) {
        this.minDistance = minDistance;
        this.maxDistance = maxDistance;
    }

    public float getMinDistance() {
        return minDistance;
    }

    public float getMaxDistance() {
        return maxDistance;
    }
}
