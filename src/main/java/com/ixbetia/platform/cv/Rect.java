/*
 * Integer rectangle given by its x and y origin plus a width and height, not by two corners. For
 * example, a rect at 10,20 sized 30 by 40 ends at 40,60.
 */
package com.ixbetia.platform.cv;

/**
 * Record of the vision library's Java interface (djinni); the native side is stood in, see stubs/com/ixbetia/platform/.
 */
public final class Rect {
    final int x;
    final int y;
    final int width;
    final int height;

    public Rect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
