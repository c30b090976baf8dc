/*
 * Immutable pair of float coordinates, used for the impact position in TennisMetaInfo. Unlike
 * Vector3, it stores floats rather than doubles.
 */
package com.ixbetia.platform;

/**
 * Record of the swing algorithm library's Java interface (djinni); the native side is stood in, see stubs/com/ixbetia/platform/.
 */
public final class Vector2 {
    final float x;
    final float y;

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
