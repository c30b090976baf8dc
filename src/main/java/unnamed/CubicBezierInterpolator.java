/*
 * Maps an animation input to an eased output along a cubic Bézier curve whose ends are fixed at
 * (0,0) and (1,1) and whose inner control points come from the constructor. getInterpolation
 * inverts x(t) by scanning t in 4096 steps, then returns y at that t. The step where the last scan
 * stopped is kept between calls, so rising inputs resume the scan instead of restarting it.
 */
package unnamed;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public class CubicBezierInterpolator implements Interpolator {

    private final PointF controlPoint1;
    private final PointF controlPoint2;
    private int cachedIndex = 0;

    public CubicBezierInterpolator(float x1, float y1, float x2, float y2) {
        controlPoint1 = new PointF();
        controlPoint1.x = x1;
        controlPoint1.y = y1;

        controlPoint2 = new PointF();
        controlPoint2.x = x2;
        controlPoint2.y = y2;
    }

    @Override
    public float getInterpolation(float input) {
        double t = input;

        // If x at the remembered step already reaches the input, the input went backwards, so the
        // scan restarts at zero.
        if (cachedIndex > 0 && bezierValue(cachedIndex * 1.0f / 4096, 0, controlPoint1.x, controlPoint2.x, 1) >= input) {
            cachedIndex = 0;
        }

        // linear search for the curve parameter whose x reaches the input, resuming from the cached index
        for (int i = cachedIndex; i < 4096; i++) {
            t = i * 1.0f / 4096;
            final double x = bezierValue(t, 0, controlPoint1.x, controlPoint2.x, 1);
            if (x >= input) {
                // Search resumes from the last hit unless the input has moved back before it.
                cachedIndex = i;
                break;
            }
        }

        double result = bezierValue(t, 0, controlPoint1.y, controlPoint2.y, 1);
        // Outputs this close to the end snap to exactly 1 and clear the cache, so the next run
        // scans from zero.
        if (result > 0.999) {
            result = 1;
            cachedIndex = 0;
        }
        return (float) result;
    }

    private double bezierValue(double t, double v0, double v1, double v2, double v3) {
        // Cubic Bernstein form: for t = 0.5 the weights are 0.125, 0.375, 0.375, 0.125, so values
        // 0, 0.25, 0.75, 1 give 0.5.
        return (1 - t) * (1 - t) * (1 - t) * v0 + 3 * (1 - t) * (1 - t) * t * v1 + 3 * (1 - t) * t * t * v2 + t * t * t * v3;
    }
}
