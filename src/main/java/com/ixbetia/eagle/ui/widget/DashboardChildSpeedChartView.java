/*
 * Draws a swing speed chart: a fixed-height grid with speed labels and, once setSpeedObj has
 * supplied samples, a filled speed curve with dashed backswing-start and impact markers, timing
 * labels and a max-speed marker. onMeasure derives the graph rectangle from the screen width and
 * scale. onDraw paints the axes and guides into that rectangle and hands the rounded-up axis
 * maximum to drawSpeedCurve, which then calls drawMaxSpeedLabel with its own horizontal step. The
 * shared paint field is rebuilt in each onDraw and restyled by every drawing step, so each helper
 * starts from the settings the previous one left.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.view_model.training.DashboardChildModel;

import java.util.Locale;

import unnamed.DimenUtils;
import unnamed.Logger2;
import unnamed.SpeedUnits;
import unnamed.TypefaceCache;

public class DashboardChildSpeedChartView extends View {

    private String TAG = DashboardChildSpeedChartView.class.getSimpleName();
    private float horizontalPadding;
    private float verticalPadding;
    private int unusedValue = 83;
    private double maxSpeed;
    private double backswingDuration, downswingDuration;

    private int measuredHeight;
    private int measuredWidth;
    private float graphLeft;
    private float graphTop;
    private float graphRight;
    private float graphBottom;
    private float contentWidth;
    private float contentHeight;
    private float widthLimit;

    Paint paint;
    private float graphWidth;
    private float graphHeight;
    private float heightLimit;
    /**
     * Set only in setSpeedObj, so until that call it is zero and onMeasure produces a zero height
     * and zero padding.
     */
    private float scale;
    private float[] speeds;
    private Bitmap pointBitmap;
    private int impactIndex;
    private float timeToImpact;
    public static int MODE_NONE = 0, MODE_CLUB = 1, MODE_HAND = 2;
    private Context context;
    private float density;
    private int mode;
    private int maxSpeedIndex;

    public DashboardChildSpeedChartView(Context context) {
        super(context);
        this.context = context;
        pointBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.chart_point_black);
    }

    /**
     * Every constructor stores the context and decodes the point bitmap; onDraw and
     * drawMaxSpeedLabel use both.
     */
    public DashboardChildSpeedChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        pointBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.chart_point_black);
    }

    public DashboardChildSpeedChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        pointBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.chart_point_black);
    }

    /**
     * Picks the club or hand series by mode, then copies the timing fields, reads the scale and
     * schedules a redraw. A null speed array keeps the previously set array. A mode other than
     * MODE_CLUB or MODE_HAND keeps the previous series but still replaces the timing and impact
     * fields.
     */
    public void setSpeedObj(DashboardChildModel.SpeedObj speedObj, int mode) {
        if (mode == MODE_CLUB) {
            maxSpeed = speedObj.maxClubSpeed;
            if (speedObj.club_speeds!=null) {
                speeds = speedObj.club_speeds;
            }
            maxSpeedIndex = speedObj.club_max_speed_index;
        } else if (mode == MODE_HAND) {
            maxSpeed = speedObj.maxHandSpeed;
            if (speedObj.hand_speeds!=null) {
                speeds = speedObj.hand_speeds;
            }
            maxSpeedIndex = speedObj.hand_max_speed_index;
        }
        this.timeToImpact = speedObj.time_to_impact;
        this.backswingDuration = speedObj.backswingduration;
        this.downswingDuration = speedObj.downswingduration;
        scale = DimenUtils.getInstance().getScale(getContext());
        impactIndex = speedObj.impactIndex;
        this.mode = mode;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(Color.argb(153, 0, 0, 0));
        Typeface light = TypefaceCache.getInstance().getTypeface(getContext(), 16);
        paint.setTypeface(light);
        paint.setTextSize(13 * scale);
        int speedPadding = 10;
        // Rounds the axis maximum up to the next multiple of ten, strictly above maxSpeed, because
        // the cast applies before the division: 87.4 gives 87 / 10 + 1 = 9, so max is 90, and
        // exactly 90 gives 100.
        int actualMax = (int) maxSpeed / speedPadding + 1;
        int max = actualMax * speedPadding;

        float abMaxSpeedLeft = graphLeft - scale * 2;

        paint.setColor(Color.argb(20, 0, 0, 0));
        paint.setStrokeWidth(2 * scale);
        float cell_width = (graphRight - graphLeft) / 8;
        for (int i = 0; i < 8; i++) {
            Logger2.debug(TAG, "cell_width * i = " + (cell_width * i));
            canvas.drawLine(graphLeft + (cell_width * i), graphBottom, graphLeft + (cell_width * i), graphTop, paint);

        }
        paint.setColor(Color.BLACK);
        String yAxis = "V(" + context.getString(SpeedUnits.getUnitNameRes()) + ")";
        canvas.drawText(yAxis, abMaxSpeedLeft - paint.measureText(yAxis) / 2, graphTop - scale * 10, paint);

        paint.setAntiAlias(true);
        paint.setColor(Color.argb(102, 0, 0, 0));
        paint.setStrokeWidth(2 * scale);
        canvas.drawLine(graphLeft, graphBottom, graphRight, graphBottom, paint);
        canvas.drawLine(graphLeft, graphTop, graphLeft, graphBottom, paint); // y axis

        // Label step for the five horizontal bands; max is a multiple of ten, so it divides
        // exactly. Max 90 gives 18, and the labels read 0, 18, 36, 54, 72, 90 from bottom to top.
        int underSpeed_index = max / 5;
        paint.setColor(Color.argb(153, 0, 0, 0));
        // guide lines
        paint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < 6; i++) {
            paint.setColor(Color.argb(153, 0, 0, 0));
            paint.setTextSize(16 * scale);
            // Adding a third of the text height lowers each baseline so the number sits roughly
            // centered on its grid line.
            canvas.drawText(String.valueOf(underSpeed_index * i + 0), abMaxSpeedLeft, graphBottom - (graphHeight / 5) * (float) i + (paint.descent() - paint.ascent()) / 3, paint);
            paint.setColor(Color.argb(20, 0, 0, 0));
            canvas.drawLine(graphLeft, graphBottom - ((graphBottom - graphTop) / 5 * (float) i), graphRight, graphBottom - ((graphBottom - graphTop) / 5) * (float) i, paint);
        }

        if (speeds != null) {
            drawSpeedCurve(canvas, max, speeds);
        }
    }

    private void drawSpeedCurve(Canvas canvas, float max, float[] speeds) {
        if (speeds == null) {
            return;
        }
        int cuttingPoint = 10;

        float left = graphLeft;
        float top = graphTop;
        float right = graphRight;
        float bottom = graphBottom;

        if (speeds != null) {
            float lengthBySec = 0.5f/speeds.length;
        }

        float verticalScale = graphHeight / max;
        float cell_width;
        int impactPointAllSpeeds = impactIndex;
        // skip the samples before the backswing, keeping a few extra samples of margin
        double startPoint = impactPointAllSpeeds - (timeToImpact / 0.002) - cuttingPoint;
        // Treats each sample as 0.002 s. For example, impactIndex 400 and timeToImpact 0.3 s
        // (about 150 samples) give startLeft near 400 - 150 - 10 = 240. When the result would be
        // zero or less, the curve starts at sample 0.
        int startLeft = (startPoint > 0) ? impactPointAllSpeeds - (int) (timeToImpact / 0.002) - cuttingPoint : 0;
        // The samples from startLeft onward fill the whole graph width: with 500 samples and
        // startLeft 240, each step is width / 260.
        cell_width = ((right - left) / (speeds.length - startLeft)) * 1;

        // draw area

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(255, 255, 255));
        paint.setAlpha(50);

        // Polygon from the baseline at the left edge, through each shown sample, and back down to
        // the baseline at the last sample's x. It is filled translucently, then stroked at full
        // alpha along the same path.
        Path area = new Path();
        area.moveTo(left, bottom);
        for (int step = 0; step < (speeds.length - 1 - startLeft); step++) {
            area.lineTo(left + (cell_width * step), bottom - verticalScale * speeds[startLeft + step]);
        }
        int lastSpeedIndex = (speeds.length - 1 - startLeft);
        area.lineTo(left + lastSpeedIndex * cell_width, graphBottom);

        canvas.drawPath(area, paint);

        paint.setColor(Color.rgb(255, 255, 255));
        paint.setAlpha(255);
        paint.setStyle(Paint.Style.STROKE);

        canvas.drawPath(area, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.argb(90, 0, 0, 0));
        // draw time dash line

        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{10, 10}, 1);

        // Impact x sits one step right of the impact sample on the curve. The backswing line lies
        // timeToImpact / 0.002 steps further left, which can fall left of the graph when startLeft
        // was clamped to zero.
        float impactLeft = left +
                ((impactPointAllSpeeds + 1 - startLeft) * cell_width);
        paint.setPathEffect(dashPathEffect);
        Path timeBackswing = new Path();
        timeBackswing.moveTo((float) (impactLeft - timeToImpact / 0.002 * cell_width), top);
        timeBackswing.lineTo((float) (impactLeft - timeToImpact / 0.002 * cell_width), bottom + 10 * scale);
        canvas.drawPath(timeBackswing, paint);

        paint.setPathEffect(dashPathEffect);
        Path impactPath = new Path();
        impactPath.moveTo(impactLeft, top);
        impactPath.lineTo(impactLeft, bottom + 10 * scale);
        canvas.drawPath(impactPath, paint);

        paint.setPathEffect(null);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(153, 0, 0, 0));
        paint.setTextSize(10 * scale);

        float timeBGsize = scale * 60;
        // The bracket under the axis is two segments, one running right from the backswing line
        // and one running left to the impact line. Each takes half of the span minus the text gap:
        // a 200 px span with scale 2 (a 120 px gap) gives 40 px each.
        float downSwingwBGSize = (impactLeft - (float) (impactLeft - timeToImpact / 0.002 * cell_width) - timeBGsize) / 2;

        float timebackSwingSize;
        boolean lessThanLeft = (float) (impactLeft - timeToImpact / 0.002 * cell_width) < left;
        // A backswing line left of the graph measures the span from the graph's left edge instead.
        // If the unclamped span is narrower than the gap, both segments shrink to zero.
        timebackSwingSize = lessThanLeft ? (impactLeft - left - timeBGsize) / 2 : downSwingwBGSize;
        if ((float) (timeToImpact / 0.002 * cell_width) < timeBGsize) {
            timebackSwingSize = 0;
        }

        float timeLaxisLeft;
        boolean isLess = (float) (impactLeft - timeToImpact / 0.002 * cell_width) < left;
        timeLaxisLeft = isLess ? left : (float) (impactLeft - timeToImpact / 0.002 * cell_width);
        canvas.drawLine(timeLaxisLeft, bottom + 10 * scale, timeLaxisLeft + timebackSwingSize, bottom + 10 * scale, paint);

        String isolateTimeStr = String.format(Locale.US, "%.3f", timeToImpact) + "s";
        // Three decimals in US locale, so the separator is always a dot.
        canvas.drawText(isolateTimeStr, timeLaxisLeft + (impactLeft - timeLaxisLeft) / 2 + paint.measureText(isolateTimeStr) / 3, bottom + 10 * scale + (paint.descent() - paint.ascent()) / 3, paint);
        canvas.drawLine(impactLeft - timebackSwingSize, bottom + 10 * scale, impactLeft, bottom + 10 * scale, paint);
        // Captions are centered over the swing part (bracket start to impact) and the finish part
        // (impact to graphRight).
        canvas.drawText(context.getResources().getString(R.string.str_common_swing).toUpperCase(), timeLaxisLeft + (impactLeft - timeLaxisLeft) / 2 - paint.measureText(context.getString(R.string.str_common_swing).toUpperCase()) / 2, graphTop - 10 * scale + (paint.descent() - paint.ascent()) / 3, paint);
        canvas.drawText(context.getResources().getString(R.string.str_common_finish).toUpperCase(), impactLeft + (graphRight - impactLeft) / 2 - paint.measureText(context.getResources().getString(R.string.str_common_finish).toUpperCase()) / 2, graphTop - 10 * scale + (paint.descent() - paint.ascent()) / 3, paint);

        paint.setTextSize(12 * scale);
        paint.setColor(Color.argb(153, 0, 0, 0));
        Typeface bold = TypefaceCache.getInstance().getTypeface(getContext(), 14);
        paint.setTypeface(bold);
        canvas.drawText(context.getString(R.string.str_common_impact).toUpperCase(), impactLeft + paint.measureText(context.getString(R.string.str_common_impact).toUpperCase()) / 2, graphTop - 20 * scale, paint);
        // Shifted by startLeft so the index matches the curve's step positions. A max at or before
        // startLeft gives an index of zero or less, and no label is drawn.
        drawMaxSpeedLabel(canvas, speeds, maxSpeedIndex - startLeft, cell_width, left, bottom, verticalScale);
    }

    private void drawMaxSpeedLabel(Canvas canvas, float[] speeds, int index, float cell_width, float left, float bottom, float verticalScale) {

        if (index > 0) {
            float verticalOffset = 12;
            float maxX = left + (index * cell_width);
            // Raised by 12 dp here and lowered by 18 dp below, so the label baseline and the
            // bitmap center both end 6 dp below the max-speed height.
            float maxY = bottom - (float) (maxSpeed * verticalScale) - toPx(verticalOffset);

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.BLACK);
            paint.setTextSize(15 * scale);
            paint.setTypeface(TypefaceCache.getInstance().getTypeface(getContext(), 6));
            String maxSpeedStr = context.getResources().getString(R.string.str_report_max).toUpperCase();
            String str = maxSpeedStr + ":" + String.format("%.0f", maxSpeed);

            // If the text plus a 6-scaled-pixel gap would pass graphRight, the label is centered
            // on the point instead of being drawn to its right.
            if (paint.measureText(str) + maxX + 6 * scale > graphRight) {
                canvas.drawText(str, maxX - paint.measureText(str) / 2, maxY + toPx(18), paint);
            } else {
                canvas.drawText(str, maxX + paint.measureText(str) + 6 * scale, maxY + toPx(18), paint);
            }

            maxY += toPx(18);
            canvas.drawBitmap(pointBitmap, maxX - pointBitmap.getWidth() / 2, maxY - pointBitmap.getHeight() / 2, paint);
        }
    }

    /**
     * Ignores the incoming specs: the width is always the screen width and the height 400 scaled
     * units. With scale 2 on a 1080-pixel screen, graphLeft is 50 + 16 = 66, graphRight is 1030 -
     * 30 = 1000, graphTop is 10 + 120 = 130 and graphBottom is 790 - 60 = 730, leaving a graph 600
     * pixels high.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        loadDensity(getContext());
        measuredWidth = DimenUtils.getInstance().getScreenWidth(getContext());
        measuredHeight = (int) (400 * scale);

        horizontalPadding = 25 * scale;
        verticalPadding = 5 * scale;
        widthLimit = measuredWidth - horizontalPadding;
        heightLimit = measuredHeight - verticalPadding;
        graphLeft = horizontalPadding + 8 * scale;
        graphTop = verticalPadding + 60 * scale;
        graphRight = widthLimit - 15 * scale;
        graphBottom = heightLimit - 30 * scale;
        contentWidth = widthLimit - horizontalPadding;
        contentHeight = heightLimit - verticalPadding;
        graphWidth = graphRight - graphLeft;
        graphHeight = graphBottom - graphTop;
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    private void loadDensity(Context context) {

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        density = displayMetrics.density;

    }

    /**
     * Uses the density loaded in onMeasure; before that the density is zero and every result is
     * zero.
     */
    private float toPx(float v) {

        return density == 1 ? v : v * density;
    }
}
