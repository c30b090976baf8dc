/*
 * Holds the inputs for one traced-line animation, which VideoTheme passes field by field to
 * TraceAnimationItem: points, output size, duration in milliseconds, a style code and caption
 * text.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;

public class LineEffectParams {
    private static final String TAG = LineEffectParams.class.getSimpleName();

    Context context;
    PointF [] points;
    long durationMs;
    int width;
    int height;
    int style;
    String text;

    public LineEffectParams(Context context, PointF[] points, int width, int height, long durationMs, int style, String text) {
        this.points = points;
        this.width = width;
        this.height = height;
        this.durationMs = durationMs;
        this.style = style;
        this.text = text;
        this.context = context;
    }

}
