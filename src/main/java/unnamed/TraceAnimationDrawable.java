/*
 * Animates a stroked trajectory that grows across an offscreen bitmap and then fades out. In one
 * mode the path is a single quadratic curve in red, eased by CubicBezierInterpolator; in the other
 * it is a quadratic curve followed by a straight tail, with progress split between them by length.
 * Each nextFrame adds the frame interval to the elapsed time, draws the partial path while elapsed
 * is within the duration, and afterwards redraws the full path with falling alpha over 500 ms.
 * setFrameInterval and setDuration must be called before the first nextFrame.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import com.ixbetia.zplcommon.R;

public class TraceAnimationDrawable extends Drawable {

    private static final String TAG = TraceAnimationDrawable.class.getSimpleName();
    private PointF mTennisStart;
    private PointF mTennisControl;
    private PointF mTennisEnd;
    private PointF mGreenStart;
    private PointF mGreenControl;
    private PointF mGreenEnd;
    private PointF mGreenLineTail;
    private float progress;
    private int mInterval;
    private long mDuration;
    private long durationElapsed = 0;
    private long fadeDuration = 0;
    private Paint paint;
    private Canvas canvas;
    private Bitmap frameBitmap;
    private boolean isTennis = false;
    private CubicBezierInterpolator mInterpolator;

    /**
     * points needs three entries in the curve mode and four in the tail mode: start, a point the
     * curve passes through, end, and the tail end.
     */
    public TraceAnimationDrawable(Context context, PointF[] points, int width, int height, boolean isTennis) {
        this.isTennis = isTennis;
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        if (isTennis) {
            mTennisStart = points[0];
            mTennisControl = points[1];
            mTennisEnd = points[2];
            paint.setColor(Color.RED);
            paint.setStrokeWidth(5);
        } else {
            mGreenStart = points[0];
            mGreenControl = points[1];
            mGreenEnd = points[2];
            mGreenLineTail = points[3];
            paint.setColor(context.getResources().getColor(R.color.tennis_green));
            paint.setStrokeWidth(5);
        }
        mInterpolator = new CubicBezierInterpolator(0, 0.78f, 0.98f, 0.79f);

        frameBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(frameBitmap);
    }

    /**
     * Treats controlPoint as the point the curve passes at t = 0.5 and solves 0.25 start + 0.5 c +
     * 0.25 end = controlPoint for c; start (0,0), end (100,0) and through point (50,50) give
     * (50,100).
     */
    private PointF getControlPoint(PointF start, PointF end, PointF controlPoint) {
        PointF bc = new PointF(0, 0);
        bc.x = (controlPoint.x  - 0.25f * start.x - 0.25f * end.x) / 0.5f;
        bc.y = (controlPoint.y  - 0.25f * start.y - 0.25f * end.y) / 0.5f;
        return bc;
    }

    public void drawAt(float progress) {
        this.progress = progress;
        // The bitmap is not cleared here; each longer path overdraws the shorter ones, so the
        // stroke only grows, and it is cleared only when progress lies outside (0, 1].
        Path ballPath = new Path();
        // draw line frame by frame

        if (this.progress > 0 && this.progress <= 1.0f) {
            if (isTennis) {
                ballPath.moveTo(mTennisStart.x, mTennisStart.y);
                float t = mInterpolator.getInterpolation(this.progress);
                PointF bc = getControlPoint(mTennisStart, mTennisEnd, mTennisControl);
                int x = (int) ((1 - t) * (1 - t) * mTennisStart.x + 2 * (1 - t) * t * bc.x + t * t * mTennisEnd.x);
                int y = (int) ((1 - t) * (1 - t) * mTennisStart.y + 2 * (1 - t) * t * bc.y + t * t * mTennisEnd.y);
                // The sub-curve from start to B(t) has control point start + t(bc - start), so the
                // partial stroke lies exactly on the full curve.
                PointF q = interpolatePoint(t, mTennisStart, bc);
                ballPath.quadTo(q.x, q.y, x, y);
            } else {
                ballPath.moveTo(mGreenStart.x, mGreenStart.y);
                // scale is the straight start-to-end distance over that plus end-to-tail; 300 and
                // 100 give 0.75, so the curve takes the first 75% of progress and the tail the
                // rest.
                float scale = distanceRatio(mGreenStart, mGreenEnd, mGreenLineTail);
                Logger.debug(TAG, "scale " + scale);
                if (progress < scale) {
                    float t = progress / scale;
                    PointF bc = getControlPoint(mGreenStart, mGreenEnd, mGreenControl);
                    int x = (int) ((1 - t) * (1 - t) * mGreenStart.x + 2 * (1 - t) * t * bc.x + t * t * mGreenEnd.x);
                    int y = (int) ((1 - t) * (1 - t) * mGreenStart.y + 2 * (1 - t) * t * bc.y + t * t * mGreenEnd.y);
                    PointF q = interpolatePoint(t, mGreenStart, bc);
                    ballPath.quadTo(q.x, q.y, x, y);
                } else {
                    PointF bc = getControlPoint(mGreenStart, mGreenEnd, mGreenControl);
                    ballPath.quadTo(bc.x, bc.y, mGreenEnd.x, mGreenEnd.y);
                    // With scale 0.75, progress 0.875 gives tLine 0.5, drawing the tail halfway.
                    float tLine = (progress - scale) / (1 - scale);
                    float x = mGreenEnd.x + tLine * (mGreenLineTail.x - mGreenEnd.x);
                    float y = mGreenEnd.y + tLine * (mGreenLineTail.y - mGreenEnd.y);
                    ballPath.lineTo(x, y);
                }
            }
            canvas.drawPath(ballPath, paint);
        } else {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
    }

    private float distanceRatio(PointF p1, PointF p2, PointF p3) {
        double totalDistance1 = Math.sqrt((p1.x - p2.x) * (p1.x - p2.x) + (p1.y - p2.y) * (p1.y - p2.y));
        double totalDistance2 = Math.sqrt((p3.x - p2.x) * (p3.x - p2.x) + (p3.y - p2.y) * (p3.y - p2.y));
        return (float) (totalDistance1 / (totalDistance1 + totalDistance2));
    }

    private PointF interpolatePoint(float t, PointF p1, PointF p2) {
        float x = p1.x + (p2.x - p1.x) * t;
        float y = p1.y + (p2.y -  p1.y) * t;
        return new PointF(x, y);
    }

    public void nextFrame() {
        // durationElapsed keeps growing past the duration, so progress rises above 1 and the fade
        // frames follow.
        durationElapsed += mInterval;
        progress = 1.0f * durationElapsed / mDuration;
        Logger.debug(TAG, "nextFrame() " + progress);
        if (progress <= 1.0f) {
            drawAt(progress);
        } else {
            fadeDuration += mInterval;
            // Once fadeProgress passes 1 nothing more is drawn, so the last fade frame stays in
            // the bitmap.
            float fadeProgress = 1.0f * fadeDuration / 500;
            if (fadeProgress > 0 && fadeProgress <= 1.0f) {
                drawFade(fadeProgress);
            }
        }
    }

    private void drawFade(float percent) {
        // The fade clears first, because a lower-alpha stroke over the old one would not lighten
        // it.
        frameBitmap.eraseColor(Color.TRANSPARENT);
        Path ballPath = new Path();
        if (isTennis) {
            ballPath.moveTo(mTennisStart.x, mTennisStart.y);
            PointF bc = getControlPoint(mTennisStart, mTennisEnd, mTennisControl);
            ballPath.quadTo(bc.x, bc.y, mTennisEnd.x, mTennisEnd.y);
        } else {
            ballPath.moveTo(mGreenStart.x, mGreenStart.y);
            PointF bc = getControlPoint(mGreenStart, mGreenEnd, mGreenControl);
            ballPath.quadTo(bc.x, bc.y, mGreenEnd.x, mGreenEnd.y);
            ballPath.lineTo(mGreenLineTail.x, mGreenLineTail.y);
        }
        int alpha = (int) (255 * (1 - percent));
        paint.setAlpha(alpha);
        canvas.drawPath(ballPath, paint);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(frameBitmap, 0, 0, null);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    public void setFrameInterval(int interval) {
        this.mInterval = interval;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
