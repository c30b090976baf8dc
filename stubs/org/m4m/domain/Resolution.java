package org.m4m.domain;

/**
 * Stand-in for the video composer library's frame size (the library is not served by any
 * registry): a width and a height in pixels.
 */
public class Resolution {
    private final int width;
    private final int height;

    public Resolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }
}
