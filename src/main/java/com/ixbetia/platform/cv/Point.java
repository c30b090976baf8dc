/*
 * Immutable integer point with x and y, fixed at construction; Quad uses four of them as its
 * corners.
 */
package com.ixbetia.platform.cv;

/**
 * Record of the vision library's Java interface (djinni); the native side is stood in, see stubs/com/ixbetia/platform/.
 */
public final class Point {
    final int x;
    final int y;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
