/*
 * Four corner points of a quadrilateral, taken clockwise from top left: top left, top right,
 * bottom right, bottom left. The points are stored by reference, with no check that they form a
 * convex shape.
 */
package com.ixbetia.platform.cv;

/**
 * Record of the vision library's Java interface (djinni); the native side is stood in, see stubs/com/ixbetia/platform/.
 */
public final class Quad {
    final Point topLeft;
    final Point topRight;
    final Point bottomRight;
    final Point bottomLeft;

    /**
     * The parameters follow the corners around the shape, so a caller listing them in row order
     * would swap bottomRight and bottomLeft.
     */
    public Quad(Point topLeft, Point topRight, Point bottomRight, Point bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }

    public Point getTopLeft() {
        return topLeft;
    }

    public Point getTopRight() {
        return topRight;
    }

    public Point getBottomRight() {
        return bottomRight;
    }

    public Point getBottomLeft() {
        return bottomLeft;
    }
}
