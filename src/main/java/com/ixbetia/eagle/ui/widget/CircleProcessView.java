/*
 * Draws a circular progress indicator: a filled background disc, a faint full track ring, and an
 * arc from the top going clockwise in proportion to progress/max. An optional number can appear in
 * the center. onMeasure derives the center, a 5 dp stroke and the radius from the measured size.
 * setProgress clamps its inputs and redraws, and the color setters take effect at the next draw.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DimenUtils;
import unnamed.TypefaceCache;

public class CircleProcessView extends View {
    private static final int DEFAULT_VALUE = 0;
    private int trackColor = Color.argb(12, 255, 255, 255);
    private int progressColor = Color.argb(255, 209, 238, 0);
    private int backgroundColor = 0;
    private int progress;
    private int circleWidth;
    private float radius;
    /**
     * Starts at 1 so the sweep division in onDraw never divides by zero, even before setProgress.
     */
    private int max = 1;
    private float centerX, centerY;
    private Paint paint;
    private boolean showText;

    public int getCircleWidth() {
        return circleWidth;
    }

    private Context context;

    public CircleProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Clamping: negative progress becomes 0, max ≤ 0 becomes 1, and progress above max becomes
     * max. For example, (150, 100) stores 100, and (5, 0) stores progress 1 of max 1.
     */
    public void setProgress(int progress, int max) {
        if (progress < DEFAULT_VALUE) {
            progress = DEFAULT_VALUE;
        }
        if (max <= 0) {
            max = 1;
        }
        this.progress = (progress > max) ? max : progress;
        this.max = max;
        invalidate();
    }

    /**
     * Same clamping, plus the text flag; the two-argument form leaves showText as it was.
     */
    public void setProgress(int progress, int max, boolean showText) {
        if (progress < DEFAULT_VALUE) {
            progress = DEFAULT_VALUE;
        }
        if (max <= 0) {
            max = 1;
        }
        this.progress = (progress > max) ? max : progress;
        this.max = max;
        this.showText = showText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        canvas.drawCircle(centerX, centerY, radius, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(circleWidth);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(trackColor);
        canvas.drawCircle(centerX, centerY, radius, paint);

        RectF rectF = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        paint.setColor(progressColor);
        // Integer sweep, multiplied before dividing: 1 of 3 gives 360/3 = 120 degrees. A start
        // angle of −90 is the top of the circle.
        canvas.drawArc(rectF, -90, (progress * 360 / max), false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(progressColor);
        if (showText) {
            paint.setTypeface(TypefaceCache.getInstance().getTypeface(getContext(), 3));
            paint.setColor(progressColor);
            // Text is half the view's height.
            paint.setTextSize(getMeasuredHeight() / 2);


            // Zero shows "--". The y offset of a third of the text height lowers the baseline to
            // roughly center the glyphs.
            canvas.drawText(progress == DEFAULT_VALUE ? "--" : String.valueOf(progress),
                    rectF.centerX() - paint.measureText(String.valueOf(progress)) / 2f,
                    rectF.centerY() + (paint.descent() - paint.ascent()) / 3f, paint);

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        circleWidth = DimenUtils.dpToPx(getContext(), 5.0f);
        centerX = getMeasuredWidth() * 0.5f;
        centerY = getMeasuredHeight() * 0.5f;
        // Radius comes from the height alone, inset by half the stroke so the ring stays inside.
        // For example, a 100 px height with a 15 px stroke gives 50 − 7.5 = 42.5.
        radius = getMeasuredHeight() * 0.5f - circleWidth * 0.5f;
    }

    public void setCircleBackGround(int backgroundColor) {
        this.backgroundColor = backgroundColor;

    }

    public void setCircleBorderColor(int progressColor) {
        this.progressColor = progressColor;
    }
}
