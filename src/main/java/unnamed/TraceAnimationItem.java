/*
 * Wraps a TraceAnimationDrawable as a timed item whose duration is the trace time plus the
 * drawable's 500 ms fade; each advance steps one frame.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

public class TraceAnimationItem extends TimedDrawableItem {

    private TraceAnimationDrawable traceDrawable;
    private long duration;

    public TraceAnimationItem(Context context, PointF[] points, int bitmapWidth, int bitmapHeight, long duration, int frameRate, String sport) {
        boolean isTennis = !"tennis".equals(sport);
        traceDrawable = new TraceAnimationDrawable(context, points, bitmapWidth, bitmapHeight, isTennis);
        this.duration = duration;
        // Integer division: 30 fps gives 33 ms, so 30 frames cover 990 ms; a frameRate of 0 throws
        // ArithmeticException.
        int interval = 1000 / frameRate;
        traceDrawable.setFrameInterval(interval);
        traceDrawable.setDuration(duration);
    }

    @Override
    public long getDuration() {
        return duration + 500;
    }

    @Override
    public Drawable getDrawable() {
        return traceDrawable;
    }

    @Override
    public void advance() {
        traceDrawable.nextFrame();
    }

    @Override
    public void dispose() {
        
    }
}
