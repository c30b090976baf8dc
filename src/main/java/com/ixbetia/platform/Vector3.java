/*
 * Immutable triple of double coordinates, used for gravity, gyro offsets and sensor factors. It
 * carries more precision than the floats in Vector2.
 */
package com.ixbetia.platform;

/**
 * Record of the swing algorithm library's Java interface (djinni); the native side is stood in, see stubs/com/ixbetia/platform/.
 */
public final class Vector3 {
    final double x;
    final double y;
    final double z;

    public Vector3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }
}
