/*
 * Integer width and height pair, fixed at construction and read by getters; no check rejects zero
 * or negative values.
 */
package com.ixbetia.platform.cv;

/**
 * Record of the vision library's Java interface (djinni); the native side is stood in, see stubs/com/ixbetia/platform/.
 */
public final class Resolution {
    final int width;
    final int height;

    public Resolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
