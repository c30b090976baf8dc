/*
 * Draws a ring gauge: a filled disc, a faint full ring, and a bright arc that starts at the top
 * and sweeps clockwise in proportion to progress/total. The progress number is centred, with
 * "/total" or a unit string to its right and a caption below. onMeasure derives the centre,
 * radius, stroke width and text sizes from the measured size, and onDraw relies on them.
 * setCircleWidth and setProgress redraw the view, while the other setters only store their value
 * until the next redraw.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ixbetia.eagle.R;

import unnamed.DimenUtils;
import unnamed.TypefaceCache;

public class SwingEvalCountsView extends View {
    private final int backgroundColor = Color.argb(12, 255, 255, 255);
    private final int progressColor = Color.argb(255, 209, 238, 0);

    /**
     * Starts at 1, and setProgress keeps it at 1 or more, so the sweep division in onDraw never
     * divides by zero.
     */
    private int total = 1;
    private int progress;
    private int circleWidth;
    private float centerX;
    private float centerY;
    private float radius;
    private int totalTextSize;
    private int unitTextSize;
    private Paint paint;
    private String swingText;
    private Context context;
    private int swingTextColor = Color.WHITE;;
    private int countColor = Color.WHITE;
    private int circleBackground = Color.TRANSPARENT;
    private boolean showTotal = true;//是否显示总数
    private String unitString;//替代总数显示的文字

    public int getCircleWidth() {
        return this.circleWidth;
    }

    public void setCircleWidth(int widthPX) {
        // The argument is converted from dp to pixels. onMeasure resets the width to 5 dp, so a
        // value set before a layout pass is overwritten.
        this.circleWidth = DimenUtils.dp2px(this.getContext(), widthPX);
        this.invalidate();
    }

    public SwingEvalCountsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        swingText = this.context.getString(R.string.str_common_swings);
        swingTextColor = this.getContext().getResources().getColor(R.color.switch_button_border_bg);
    }

    public void setSwingText(String swingText) {
        this.swingText = swingText;
    }

    public void setSwingTextColor(int swingTextColor) {
        this.swingTextColor = swingTextColor;
    }


    public void setProgress(int progress, int total) {
        // Inputs are clamped: negative progress becomes 0, a non-positive total becomes 1, and
        // progress above total is capped. For example, (12, 10) stores 10/10 and (3, 0) stores
        // 1/1.
        if (progress < 0) progress = 0;
        if (total <= 0) total = 1;
        this.progress = progress > total ? total : progress;
        this.total = total;
        this.invalidate();
    }

    public void setUnitString(String unitString) {
        this.unitString = unitString;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // circleBackground defaults to transparent, so the disc shows only after
        // setCircleBackGround.
        paint.setColor(circleBackground);
        canvas.drawCircle(centerX, centerY, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(circleWidth);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(backgroundColor);
        canvas.drawCircle(centerX, centerY, radius, paint);
        RectF oval = new RectF(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius);
        paint.setColor(progressColor);
        // The sweep is in whole degrees from 12 o'clock (-90). Multiplying before dividing keeps
        // small fractions from truncating to zero, e.g. 3 of 8 gives 1080/8 = 135.
        canvas.drawArc(oval, -90, progress * 360 / total, false, paint);
        paint.setStyle(Paint.Style.FILL);

        Typeface countTypeface = TypefaceCache.getInstance().getTypeface(context, 3);
        paint.setTypeface(countTypeface);
        if (!TextUtils.isEmpty(swingText)) {
            paint.setTextSize(DimenUtils.dp2px(context, 19));
            float textLen = paint.measureText(swingText, 0, swingText.length());
            paint.setColor(swingTextColor);
            // The caption is centred horizontally on a baseline 55 dp below the centre, pushed
            // down by a quarter of the line height so the glyphs sit roughly on that point.
            canvas.drawText(swingText, centerX - textLen / 2, centerY + DimenUtils.dp2px(context, 55) + (paint.descent() - paint.ascent()) / 4, paint);
        }

        paint.setColor(countColor);
        String str = String.valueOf(progress);

        paint.setTextSize(totalTextSize);
        float textLen = paint.measureText(str, 0, str.length());
        // The same quarter-line-height offset places the large count roughly centred on centerY.
        float textTop = centerY + (paint.descent() - paint.ascent()) / 4;
        canvas.drawText(str, centerX - textLen / 2, textTop, paint);


        paint.setTextSize(unitTextSize);
        // This local shadows the field and reads "/10" for a total of 10, unless a non-empty
        // unitString replaces it.
        String total = "/" + this.total;
        if (!TextUtils.isEmpty(unitString)) {
            total = unitString;
        }
        float space = 6;//总数和progress的数字之间的间距
        if (showTotal) {
            // It shares the count's baseline and starts 6 px to the right of the count's right
            // edge.
            canvas.drawText(total, centerX + textLen / 2 + space, textTop, paint);
        }
        paint.setColor(progressColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        circleWidth = DimenUtils.dp2px(this.getContext(), 5);
        centerX = this.getMeasuredWidth() * 0.5f;
        centerY = this.getMeasuredHeight() * 0.5f;
        // The stroke's outer edge sits at 45% of the height, e.g. height 400 with a 10 px stroke
        // gives radius 180 - 5 = 175. The width is not considered.
        radius = this.getMeasuredHeight() * 0.45f - circleWidth * 0.5f;
        totalTextSize = DimenUtils.dp2px(context, 114);
        unitTextSize = DimenUtils.dp2px(context, 34);
    }

    public void setViewColor(int color) {
        countColor = color;
    }

    public void setCircleBackGround(int color) {
        circleBackground = color;
    }

    public void setIsShowTheTotal(boolean showTotal) {
        this.showTotal = showTotal;
    }
}
