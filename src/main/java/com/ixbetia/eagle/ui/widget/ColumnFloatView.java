/*
 * Draws a horizontally scrollable bar chart of float values, with a four-step value grid on the
 * left and a text label under each bar. setData or updateData store the values and labels, reset
 * the scroll and request a redraw. Each onDraw then runs computeRange, which derives the axis
 * maximum, left offset and grid spacing, then drawGrid, then drawColumns, which draws the bars and
 * ends in drawLabels. textPaint is shared and restyled during a pass, so resetTextPaint restores
 * it afterwards. Dragging shifts scrollOffset within clamped bounds, and startRevealAnimation
 * grows the bars from zero height.
 */
package com.ixbetia.eagle.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ixbetia.eagle.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DimenUtils;
import unnamed.Logger2;
import unnamed.TypefaceCache;

public class ColumnFloatView extends View {
    private static final String TAG = ColumnFloatView.class.getSimpleName();

    private Paint axisPaint, backgroundPaint, barPaint, textPaint, labelPaint;
    private int labelTextSizeDp = 15;
    private int valueTextSizeDp = 14;
    /**
     * Fraction from 0 to 1 that multiplies every bar height; it starts at 0, so bars have no
     * height until startRevealAnimation raises it.
     */
    protected float revealProgress = 0;
    private ValueAnimator animator;
    private int fractionDigits = 3;
    /**
     * Format pattern for bar values and Y-axis numbers; setMaximumFractionDigits replaces it.
     */
    String numberFormat = "%.0f";

    private int columnWidthDp = 50;
    private int columnWidth;            // column width in px
    private int textPadding = 15;       // padding around the Y axis labels, in dp
    /**
     * Axis maximum as a whole number: computeRange sets it to the ceiling of the largest absolute
     * value, then drawColumns rounds it up to a multiple of four, so both must run in that order
     * within one draw.
     */
    private int maxAbsValue = 0;
    private float maxValue = 0, minValue = 0;
    private float leftOffset = 0;       // x of the Y axis
    private float baselineY = 0;        // y of the zero line
    private float viewWidth = 0;
    private float unitY = 0;            // height of one of the four grid steps

    private List<Float> data = new ArrayList<>();
    private String[] labels;
    private float scrollOffset;         // horizontal scroll in px
    private float textHeight;
    private float labelWidth;

    private int paddingPx;

    private ViewGroup focusLayout;      // parent whose touch interception is toggled while scrolling
    private float lastRawX;
    float lastTouchX, lastTouchY;

    /**
     * Read only for the lower scroll bound; updateData sets it to the label count plus 1.5.
     */
    float contentUnits = 13.5f;         // scrollable content width, in columns
    /**
     * Bar width as a fraction of columnWidth, used for the half-bar shift in drawColumns and the
     * upper scroll bound; the bar rectangles themselves use a literal 0.6.
     */
    float barWidthRatio = 0.6f;

    public ColumnFloatView(Context context) {
        super(context);
        initPaints();
    }

    public ColumnFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ColumnFloatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    private void initPaints() {
        // Paints are created only outside the layout editor; in edit mode every paint stays null.
        if (!isInEditMode()) {
            axisPaint = new Paint();
            axisPaint.setAntiAlias(true);
            axisPaint.setColor(getResources().getColor(R.color.setting_white));
            backgroundPaint = new Paint(axisPaint);
            backgroundPaint.setColor(getResources().getColor(R.color.common_bg));
            barPaint = new Paint(axisPaint);
            barPaint.setColor(getResources().getColor(R.color.common_green));
            textPaint = new Paint(axisPaint);
            textPaint.setTextSize(DimenUtils.dpToPx(getContext(), labelTextSizeDp));
            textPaint.setTypeface(TypefaceCache.getInstance().getTypeface(getContext(), 3));
            textPaint.setColor(getResources().getColor(R.color.setting_bg));
            // labelPaint starts as a copy of textPaint, then takes its own size, centred
            // alignment, colour and translucency; it draws the labels under the bars.
            labelPaint = new Paint(textPaint);
            labelPaint.setTextAlign(Paint.Align.CENTER);
            labelPaint.setTextSize(DimenUtils.dpToPx(getContext(), valueTextSizeDp));
            labelPaint.setColor(getResources().getColor(R.color.white));
            labelPaint.setAlpha(60);
            labelPaint.setTypeface(TypefaceCache.getInstance().getTypeface(getContext(), 6));
            data = new ArrayList<>();
        }
    }

    public void setRectPaintColor(int color) {
        // The colour applies from the next redraw, since no invalidate is requested here.
        barPaint.setColor(color);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // computeRange must run first, because drawGrid and drawColumns read the offsets, unitY
        // and baselineY it derives from the current size and data.
        computeRange();
        drawGrid(canvas);
        // With no labels set, bars, labels and Y-axis numbers are skipped and only the grid is
        // drawn.
        if (labels != null && labels.length > 0) {
            drawColumns(canvas);
        }
    }

    private void computeRange() {
        // Sizes are recomputed on every draw, so a new view size or textPadding takes effect on
        // the next redraw.
        columnWidth = DimenUtils.dpToPx(getContext(), columnWidthDp);
        viewWidth = getWidth();
        maxAbsValue = 0;
        maxValue = 0;
        minValue = 0;
        float max = 0;
        for (float item : data) {
            max = Math.max(max, Math.abs(item));
            maxValue = Math.max(item, maxValue);
            minValue = Math.min(item, minValue);
        }
        // Example: values 2.3 and -7.8 give max 7.8, maxValue 2.3 and minValue -7.8; the cast
        // yields 7 and the step below raises it to 8.
        if (max != 0) maxAbsValue = (int) max;
        // Only empty or all-zero data leave both extremes at 0; they get a maximum of 5.
        if (maxValue == 0 && minValue == 0) {
            maxAbsValue = 5;
        }
        if (maxAbsValue < max) {
            maxAbsValue += 1;
        }
        // The Y-axis number column is sized by measuring the text "400" when the axis maximum is
        // below 100 and "0" otherwise; leftOffset adds two paddings to that width.
        int finalMaxAbsValue = maxAbsValue < 100 ? 400 : 0;

        labelWidth = (int) textPaint.measureText(String.valueOf(finalMaxAbsValue));
        paddingPx = DimenUtils.dpToPx(getContext(), textPadding);
        leftOffset = labelWidth + paddingPx + paddingPx;
        Rect textBounds = new Rect();
        // textHeight is the pixel height of the axis maximum's digits and serves as the spacing
        // unit for every text offset in the layout.
        textPaint.getTextBounds(String.valueOf(maxAbsValue), 0, String.valueOf(maxAbsValue).length(), textBounds);
        textHeight = textBounds.height();
        computeLayout();
    }

    /**
     * Chooses unitY (one grid step) and baselineY (the zero line) from the sign of the data;
     * exactly one branch applies, since the third condition holds whenever the first two fail.
     * Mixed signs split the height left after text into eight steps with zero in the middle;
     * non-negative data use four steps with zero near the bottom; negative data use four steps
     * with zero near the top.
     */
    private void computeLayout() {
        if (maxValue > 0 && minValue < 0) {
            unitY = (getHeight() - labelPaint.getTextSize() - textHeight * 2.9f) * 0.125f;
            baselineY = (getHeight() - labelPaint.getTextSize() - textHeight * 3) * 0.5f + textHeight * 1.4f;
        } else if (minValue >= 0) {
            unitY = (getHeight() - labelPaint.getTextSize() - textHeight * 1.5f) * 0.25f;
            baselineY = (getHeight() - labelPaint.getTextSize() - textHeight * 1.5f) * 1.0f + textHeight * 1.4f;
        } else if (maxValue <= 0) {
            unitY = (getHeight() - labelPaint.getTextSize() - textHeight * 2.1f) * 0.25f;
            baselineY = textHeight * 0.5f;
        }
    }


    private void drawGrid(Canvas canvas) {
        axisPaint.setStrokeWidth(1);

        if (maxValue > 0 && minValue < 0) {
            // positive and negative values: grid above and below the zero line
            for (int i = -4; i < 5; i++) {
                canvas.drawLine(leftOffset, baselineY - i * unitY, viewWidth, baselineY - i * unitY, axisPaint);
            }
            // The axis runs from the top down past the lowest grid line by 1.4 text heights,
            // through the label row.
            canvas.drawLine(leftOffset, 0, leftOffset, baselineY + unitY * 4 + textHeight * 1.4f, axisPaint);

        } else if (minValue >= 0) {
            // only non-negative values
            for (int i = 0; i < 5; i++) {
                canvas.drawLine(leftOffset, baselineY - i * unitY, viewWidth, baselineY - i * unitY, axisPaint);
            }
            canvas.drawLine(leftOffset, 0, leftOffset, baselineY, axisPaint);
        } else if (maxValue <= 0) {
            // only negative values
            for (int i = -4; i <= 0; i++) {
                canvas.drawLine(leftOffset, baselineY - i * unitY, viewWidth, baselineY - i * unitY, axisPaint);
            }
            canvas.drawLine(leftOffset, baselineY, leftOffset, baselineY + unitY * 4 + textHeight * 1.4f, axisPaint);
        }
        axisPaint.setStrokeWidth(3);
    }

    private void drawColumns(Canvas canvas) {

        // Screen x of the first bar: the axis position, pulled left by 0.4 padding, shifted by the
        // drag and by half a bar width. Example: leftOffset 200, paddingPx 45, scrollOffset 0,
        // columnWidth 150 give 200 - 18 + 0 + 45 = 227.
        int offsetX = (int) (leftOffset - paddingPx * 0.4 + scrollOffset + (barWidthRatio * columnWidth * .5f));
        textPaint.setTextAlign(Paint.Align.CENTER);

        // keep the axis maximum at least 1 and, above 1, a multiple of four so that it splits into four whole steps
        if (maxAbsValue <= 1) maxAbsValue = 1;
        else if (maxAbsValue % 4 != 0) maxAbsValue += 4 - maxAbsValue % 4;

        for (int i = 0; i < data.size(); i++) {
            // Bars sit one columnWidth apart and are 0.6 of it wide, so leftTemp below is each
            // bar's centre.
            float left = i * columnWidth + offsetX;

            // horizontal center of the bar, used for its value text
            float leftTemp = i * columnWidth + offsetX + columnWidth * 0.3f;

            // Pixel height of the bar, scaled so a value equal to maxAbsValue reaches the fourth
            // grid line. Example: value 6, maxAbsValue 8, unitY 50, revealProgress 1 give 6 / 8 *
            // 50 * 4 = 150; negative values give a negative height.
            float temp = (data.get(i) / maxAbsValue * unitY) * 4 * revealProgress;
            Logger2.debug(TAG, "maxAbs= " + maxAbsValue + " =unitY= " + unitY + " =mRevealValue= " + revealProgress + " =temp= " + temp);

            textPaint.setColor(getResources().getColor(R.color.setting_bg));
            String value = String.format(numberFormat, data.get(i));
            // Zero values show no text.
            if (data.get(i) == 0) {
                value = "";
            }
            float width = textPaint.measureText(String.valueOf(value));

            if (data.get(i) >= 0) {
                Logger2.debug(TAG, "left= " + left + " =top= " + (baselineY - temp) + " =right= " + (left + columnWidth * .6f) + " =bottom= " + baselineY);
                canvas.drawRect(left, baselineY - temp, left + columnWidth * .6f, baselineY, barPaint);
                // The text goes inside the top of the bar in the background colour when the fully
                // grown bar is taller than 1.5 text heights and the text fits the bar width;
                // otherwise it sits above the bar in white. The test ignores revealProgress, so
                // during the animation the placement already follows the final height.
                if (((data.get(i) / maxAbsValue * unitY) * 4) > textHeight * 1.5 && width < columnWidth * .6f) {
                    textPaint.setColor(getResources().getColor(R.color.setting_bg));
                    canvas.drawText(value, leftTemp, baselineY - temp + textHeight * 1.5f, textPaint);
                } else {
                    textPaint.setColor(getResources().getColor(R.color.white));
                    canvas.drawText(value, leftTemp, baselineY - temp - textHeight * 0.2f, textPaint);
                }
            } else {
                // For negatives temp is negative, so baselineY - temp lies below the zero line and
                // the rectangle runs downward; the inside case puts the text near the bar's lower
                // end, the outside case just below it.
                canvas.drawRect(left, baselineY, left + columnWidth * .6f, baselineY - temp, barPaint);
                if (Math.abs(((data.get(i) / maxAbsValue * unitY) * 4)) > textHeight * 1.5 && width < columnWidth * .6f) {
                    textPaint.setColor(getResources().getColor(R.color.setting_bg));
                    canvas.drawText(value, leftTemp, baselineY - temp - textHeight * 0.5f, textPaint);
                } else {
                    textPaint.setColor(getResources().getColor(R.color.white));
                    canvas.drawText(value, leftTemp, baselineY - temp + textHeight * 1.2f, textPaint);
                }
            }
        }
        // drawLabels runs after the bars so its mask covers bars scrolled left of the axis, and
        // the Y-axis numbers are then drawn on top of that mask.
        drawLabels(canvas, offsetX);
        // drawLabels restyles textPaint, so it is restored here for the next draw.
        resetTextPaint();
    }

    private void drawLabels(Canvas canvas, int offsetX) {

        // These textPaint settings apply to the Y-axis numbers drawn further down; the bar labels
        // use labelPaint.
        textPaint.setTextSize(DimenUtils.dpToPx(getContext(), 12.0f));
        textPaint.setTypeface(TypefaceCache.getInstance().getTypeface(getContext(), 9));
        textPaint.setColor(getResources().getColor(R.color.white));
        textPaint.setAlpha(60);
        // labels is indexed by data position, so it needs at least as many entries as data.
        for (int i = 0; i < data.size(); i++) {
            float labelLeft = i * columnWidth + offsetX + columnWidth * 0.3f;
            // labels go below the lowest grid line when there are negative values
            canvas.drawText(labels[i], labelLeft, baselineY + (unitY * 4 + textHeight * 1.4f) * (minValue >= 0 ? 0 : 1) + textHeight * 0.1f + labelPaint.getTextSize(), labelPaint);
        }


        // cover the bars that scrolled outside the chart area
        canvas.drawRect(0, 0, leftOffset, getHeight(), backgroundPaint);
        canvas.drawRect(viewWidth, 0, getWidth(), getHeight(), backgroundPaint);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        // Value of one grid step. Example: maxAbsValue 8 gives 2, so mixed data are labelled -8,
        // -6, ... 6, 8.
        float tempValue = maxAbsValue / 4f;

        // The range of labelled steps matches the lines drawGrid drew: -4 to 4 for mixed signs, 0
        // to 4 for non-negative data, -4 to 0 for negative data.
        int startY = -4;
        int endY = 5;
        if (maxValue > 0 && minValue < 0) {
            startY = -4;
        } else if (minValue >= 0) {
            startY = 0;
        } else if (maxValue <= 0) {
            endY = 1;
        }
        for (int i = startY; i < endY; i++) {
            String text = String.format(numberFormat, tempValue * i);
            // Zero is written as "0" whatever the fraction digits.
            if (i == 0) {
                text = "0";
            }
            // Numbers are right-aligned half a padding left of the axis and vertically centred on
            // their grid line.
            canvas.drawText(text, leftOffset - paddingPx / 2, baselineY - i * unitY + textHeight * .5f, textPaint);
        }
    }

    private void resetTextPaint() {
        textPaint.setTextSize(DimenUtils.dpToPx(getContext(), labelTextSizeDp));
        textPaint.setTypeface(TypefaceCache.getInstance().getTypeface(getContext(), 3));
        textPaint.setColor(getResources().getColor(R.color.setting_bg));
    }


    public List<Float> getData() {
        return data;
    }

    public void setData(List<Float> data) {
        // Labels default to the one-based positions "1", "2", and so on; data must be non-null
        // here since its size is read directly.
        String[] labels = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            labels[i] = String.valueOf(i + 1);
        }
        updateData(data, labels);
    }

    public void updateData(List<Float> data, String[] labels) {
        // Null or empty data become one zero per label, so labels must be non-null; the list
        // itself is stored, not copied.
        if (data == null || data.size() == 0) {
            data = new ArrayList<Float>() {
            };
            for (int i = 0; i < labels.length; i++) {
                data.add(0f);
            }
        }
        this.data = data;
        this.labels = labels;
        // The scroll returns to the start, and contentUnits becomes one column per label plus 1.5
        // for the scroll bound.
        scrollOffset = 0;
        maxAbsValue = 0;
        contentUnits = labels.length + 1.5f;
        this.invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates keep the deltas unaffected by the view's own movement.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (null != focusLayout) {
                    // The parent is asked not to intercept from the first touch, so horizontal
                    // drags reach this view.
                    focusLayout.requestDisallowInterceptTouchEvent(true);
                }

                lastRawX = event.getRawX();

                lastTouchX = event.getRawX();
                lastTouchY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = event.getRawX();
                // Each move adds the horizontal delta since the previous event to the scroll
                // offset.
                scrollOffset += currentX - lastRawX;
                lastRawX = currentX;

                // let the parent take over vertical drags
                if (Math.abs(event.getRawY() - lastTouchY) > Math.abs(event.getRawX() - lastTouchX)) {
                    if (null != focusLayout) {
                        focusLayout.requestDisallowInterceptTouchEvent(false);
                    }
                } else {
                    if (null != focusLayout) {
                        focusLayout.requestDisallowInterceptTouchEvent(true);
                    }
                }
                lastTouchX = currentX;
                lastTouchY = event.getRawY();
                break;

            case MotionEvent.ACTION_UP:
                if (null != focusLayout) {
                    focusLayout.requestDisallowInterceptTouchEvent(false);
                }
                lastRawX = 0;
                break;
        }

        // redraw while inside the scroll bounds, otherwise clamp to the nearest bound
        if (scrollOffset > getWidth() - contentUnits * columnWidth && scrollOffset < columnWidth * barWidthRatio * 0.5f) {
            invalidate();
        } else {
            // The upper bound is half a bar width; the lower is the view width minus contentUnits
            // columns. Example: width 1000, columnWidth 150, contentUnits 13.5 give a range of
            // -1025 to 45. Out of range, the offset snaps to the bound on its side without a
            // redraw; columnWidth comes from the last draw.
            scrollOffset = scrollOffset > 0 ? columnWidth * barWidthRatio * 0.5f : getWidth() - contentUnits * columnWidth;
        }

        // Every event is consumed so the rest of the gesture keeps arriving here.
        return true;
    }

    public void startRevealAnimation(int duration) {
        // ValueAnimator exists only from API 11, so older versions skip the animation and leave
        // revealProgress unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return;
        }
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // The fraction runs from 0 to 1 over duration milliseconds, and each update
                // redraws with taller bars.
                revealProgress = valueAnimator.getAnimatedFraction();
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * @param viewGroup parent that is asked not to intercept touches while the chart scrolls horizontally
     */
    public void setFocusLayout(ViewGroup viewGroup) {
        this.focusLayout = viewGroup;
    }

    public void setLayoutBg(int bgRes) {
        // Takes a colour resource id for the masks beside the chart; it applies from the next
        // redraw.
        backgroundPaint.setColor(getResources().getColor(bgRes));
    }

    public void setTextPadding(int padding) {
        // Value in dp, converted on the next draw.
        textPadding = padding;
    }

    public void setMaxDigit(int digit) {
        setMaximumFractionDigits(digit);
    }

    public void setMinDigit(int digit) {

    }

    /**
     * Sets the number of fraction digits used when formatting values (0 to 3; other values keep the current format).
     *
     * @param maxFractionDigits - the number of fraction digits.
     */
    public void setMaximumFractionDigits(int maxFractionDigits) {
        fractionDigits = maxFractionDigits;
        switch (fractionDigits) {
            case 0:
                numberFormat = "%.0f";
                break;
            case 1:
                numberFormat = "%.1f";
                break;
            case 2:
                numberFormat = "%.2f";
                break;
            case 3:
                numberFormat = "%.3f";
                break;
            default:
                break;
        }
    }
}
