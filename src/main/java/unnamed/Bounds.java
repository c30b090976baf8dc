/*
 * Integer rectangle with a stored midpoint, tested against points and other rectangles. The
 * constructor and setBounds set all six fields together, so writing the public fields directly
 * leaves the center stale.
 */
package unnamed;

import com.autonavi.amap.mapcore.IPoint;

public class Bounds {
    public int maxX;
    public int maxY;
    public int minX;
    public int minY;
    public int centerX;
    public int centerY;

    public Bounds(int minimumX, int maximumX, int minimumY, int maximumY){
        setBounds(minimumX, maximumX, minimumY, maximumY);
    }

    public void setBounds(int minimumX, int maximumX, int minimumY, int maximumY) {
        this.minX = minimumX;
        this.minY = minimumY;
        this.maxX = maximumX;
        this.maxY = maximumY;
        // Integer division truncates toward zero: x from 1 to 4 gives center 2, and -3 to 0 gives
        // -1.
        this.centerX = (minimumX + maximumX) / 2;
        this.centerY = (minimumY + maximumY) / 2;
    }

    public boolean contains(int x, int y) {
        return this.minX <= x && x <= this.maxX && this.minY <= y && y <= this.maxY;
    }

    public boolean containsPoint(IPoint point) {
        return point == null ? false : this.contains(point.x, point.y);
    }

    public boolean intersects(int otherMinX, int otherMaxX, int otherMinY, int otherMaxY) {
        // Comparisons here are strict, so rectangles that only share an edge, such as 0..10 and
        // 10..20, do not intersect, while contains counts edge points as inside.
        return otherMinX < this.maxX && this.minX < otherMaxX && otherMinY < this.maxY && this.minY < otherMaxY;
    }

    public boolean intersectsBounds(Bounds other) {
        return other == null ? false : this.intersects(other.minX, other.maxX, other.minY, other.maxY);
    }
}
