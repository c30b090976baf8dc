/*
 * Draws a ring gauge of swingCount out of 30: a faint full circle, a bright arc for the progress,
 * the count with a small /30 beside it, and the localized swings label below. All geometry comes
 * from a 100-by-100 center scaled by the DimenUtils factor, so the drawing fills about 200 by 200
 * scaled units.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixbetia.eagle.R;

import unnamed.DimenUtils;
import unnamed.TypefaceCache;

public class LabReportArrivingMondayPieView extends View {

    private float scale;
    private int swingCount;
    private String className = this.getClass().getSimpleName();

    private float centerX, centerY, textSize, strokeWidth;
    private float radius;

    private Context context;

    public LabReportArrivingMondayPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.scale = DimenUtils.getInstance().getScale(context);

        centerX = 100 * scale;
        centerY = 100 * scale;
        // Radius 82 plus half of the 18 stroke puts the ring's outer edge at 91, inside the 100
        // from the center to the edge of a 200-wide area.
        radius = 82 * scale;

        textSize = 40 * scale;

        strokeWidth = 18 * scale;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();

        paint.setAntiAlias(true);

        // draw background
        paint.setColor(Color.argb(50, 234, 255, 0));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawCircle(centerX, centerY, radius, paint);

        // draw foreground
        RectF rf = new RectF(centerX - radius, centerY - radius, (int) (centerX + radius),
                (int) (centerY + radius));
        // get angle
        float a = swingCount / 30f;
        // Each swing is 12 degrees. For example, 15 swings gives a = 0.5 and angle -180, a half
        // ring, and the negative sweep draws counterclockwise from the top at -90.
        float angle = (float) ((0 - a * 100) * 3.6);

        paint.setColor(Color.argb(255, 234, 255, 0));
        canvas.drawArc(rf, -90, angle, false, paint);

        // draw text
        paint.setColor(Color.argb(255, 234, 255, 0));
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(TypefaceCache.getInstance().getTypeface(getContext(), 7));
        float sLen = paint.measureText(String.valueOf(swingCount));
        // Drawing at centerX minus the text width makes the count end at the center, where /30
        // then begins.
        canvas.drawText(String.valueOf(swingCount), centerX - sLen, centerY, paint);

        // draw /30
        paint.setTextSize(textSize / 3);
        canvas.drawText("/30", centerX, centerY, paint);

        // draw SWINGS
        String swings = String.valueOf(context.getResources().getString(R.string.str_common_swings).toUpperCase());
        paint.setTextSize(textSize / 2);
        sLen = paint.measureText(swings);
        // The label is centered horizontally and set halfway between the center and the bottom, at
        // 1.5 times centerY.
        canvas.drawText(swings, centerX - sLen / 2f, centerY + centerY / 2f, paint);

    }

}
