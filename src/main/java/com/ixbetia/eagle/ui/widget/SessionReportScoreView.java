/*
 * Draws a score gauge of two concentric ring arcs: the outer one for the current score and the
 * inner one for the lifetime score. It also draws a large central number, a bottom line and two
 * small ring labels. onMeasure derives the center, radii and stroke width from the measured size,
 * and onDraw combines these with the scores, texts and palette fields. setScores clamps and stores
 * the scores, picks a color level from the current score, recolors the outer ring and accents, and
 * redraws. setBlankStyle and resetColors replace the whole palette instead.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixbetia.eagle.R;

import unnamed.AppConstants;
import unnamed.DimenUtils;
import unnamed.Logger2;
import unnamed.TypefaceCache;

public class SessionReportScoreView extends View {

    /**
     * Level codes produced by levelForScore and mapped to colors in getColorByLevel.
     */
    private final int levelExcellent = 1;
    private final int levelGood = 2;
    private final int levelFair = 3;
    /**
     * Gap in dp between each number and its percent sign.
     */
    private final float spacing = 2.0f;
    private String TAG = SessionReportScoreView.class.getSimpleName();

    private Paint paint;
    /**
     * The initial palette; resetColors restores exactly these values.
     */
    private int trackColor = Color.argb(25, 175, 228, 68);
    private int progressColor = Color.argb(255, 175, 228, 68);
    private int subTrackColor = Color.argb(25, 110, 110, 110);
    private int subProgressColor = Color.argb(255, 110, 110, 110);
    private int accentColor = Color.argb(255, 110, 110, 110);

    private float centerX;
    private float centerY;
    private float radiusLarge;
    private float radiusSmall;
    private float strokeWidth;
    private float textSize;

    /**
     * Scores as stored, never negative. The arc sweep is the score times 3.6 degrees, so 100
     * closes the ring.
     */
    private double currentScore = 0;
    private double leftTimeScore = 0;
    private boolean showPercent = true;

    /**
     * 1，90分及以上
     * 2，75-90
     * 3，75以下
     */
    private int colorLevel = 0;
    /**
     * Set only by setBlankStyle and never cleared. When set, onDraw shows "--" for a zero score
     * and hides the ring labels unless a score exceeds 90.
     */
    private boolean blank = false;

    private Context context;
    private String bottomText;
    private String secondCircleText;

    public SessionReportScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Without setBottomText the bottom line reads the lifetime score, formatted when drawn.
        secondCircleText = this.context.getString(R.string.str_life_avg);
    }

    public void setScores(double current_score, double left_time_score) {
        Logger2.debug(TAG, "current_score= " + current_score + " =left_time_score= " + left_time_score);
        currentScore = current_score;
        leftTimeScore = left_time_score;
        // Negatives are clamped to 0 for drawing, but the level below still uses the raw argument,
        // so -5 draws an empty ring colored as fair.
        if (current_score < 0) {
            currentScore = 0;
        }
        if (left_time_score < 0) {
            leftTimeScore = 0;
        }
        colorLevel = levelForScore(current_score);
        getColorByLevel();
        invalidate();
    }

    /**
     * Takes effect on the next redraw; neither this setter nor the two after it calls invalidate.
     */
    public void setSecondCircleText(String secondCircleText){
        this.secondCircleText = secondCircleText;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }

    public void setShowPercent(boolean isShowPercent) {
        showPercent = isShowPercent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A fresh Paint on each draw, so the alignment, typeface and sizes set later in this
        // method start from defaults every time.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

        //Draw Circle
        paint.setColor(trackColor);
        canvas.drawCircle(centerX, centerY, radiusLarge, paint);
        //Draw Pie
        paint.setColor(progressColor);
        Rect rect = new Rect((int) (centerX - radiusLarge), (int) (centerY - radiusLarge)
                , (int) (centerX + radiusLarge), (int) (centerY + radiusLarge));
        RectF rectc = new RectF(rect);
        // The sweep starts at -90 degrees, the top, and runs clockwise: a score of 75 sweeps 270
        // degrees.
        canvas.drawArc(rectc, -90, (float) (currentScore * 3.6), false, paint);
        //Draw Circle
        paint.setColor(subTrackColor);
        canvas.drawCircle(centerX, centerY, radiusSmall, paint);
        //Draw Pie
        paint.setColor(subProgressColor);
        Rect rectSmall = new Rect((int) (centerX - radiusSmall), (int) (centerY - radiusSmall)
                , (int) (centerX + radiusSmall), (int) (centerY + radiusSmall));
        RectF rectcSmall = new RectF(rectSmall);
        canvas.drawArc(rectcSmall, -90, (float) (leftTimeScore * 3.6), false, paint);
        paint.setStyle(Paint.Style.FILL);

        // Draw text
        String text = String.format("%.0f", currentScore);
        if (blank && currentScore == 0) {
            text = "--";
        }
        textSize = DimenUtils.dpToPx(getContext(), 113f);
        // Three-character text such as "100" drops to 75% of 113 dp so it fits inside the ring;
        // "--" keeps the full size.
        if (text.length() >= 3) {
            textSize = textSize * 0.75f;
        }
        paint.setTextSize(textSize);
        paint.setTypeface(TypefaceCache.getInstance().getTypeface(getContext(), 3));
        paint.setColor(progressColor);

        // Placing the baseline a quarter of the text's ascent-to-descent height below center keeps
        // the digits roughly centered.
        float text1Y = centerY + (paint.descent() - paint.ascent()) / 4;
        float text1Width = paint.measureText(text);
        canvas.drawText(text, centerX - paint.measureText(text) / 2, text1Y, paint);
        paint.setTextSize(textSize / 2);
        if (showPercent) {
            // A half-size percent sign placed just right of the centered number, spacing dp away.
            canvas.drawText("%", centerX + text1Width / 2 + DimenUtils.dpToPx(context, spacing), text1Y, paint);
        }
        paint.setTypeface(null);

        //SET NEW FONT PROPS FOR THE SECOND TEXT
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DimenUtils.dpToPx(getContext(), 14f));
        paint.setColor(subProgressColor);

        String currentStr = context.getString(R.string.str_current).toUpperCase();
        Rect rect2 = new Rect();
        paint.setColor(trackColor);

        paint.getTextBounds(currentStr, 0, currentStr.length(), rect2);
        paint.setColor(subProgressColor);

        // The bottom line sits below the number by the height of the 14 dp current label plus 18
        // dp.
        float textHeight2 = rect2.height() + DimenUtils.dpToPx(getContext(), 18f);
        // The default bottom line is the lifetime label plus the rounded score, e.g. 68.4 gives
        // ":68".
        String text2 = bottomText != null ? bottomText
                : context.getString(R.string.str_report_lifetime_avg) + ":" + String.format("%.0f", leftTimeScore);
        float text2Y = text1Y + textHeight2;
        canvas.drawText(text2, getWidth() * 0.5f, text2Y, paint);
        float text2Width = paint.measureText(text2, 0, text2.length());

        // The percent sign is drawn at half of 14 dp, after the right edge of the centered bottom
        // text.
        paint.setTextSize(paint.getTextSize() / 2);
        if (showPercent) {
            canvas.drawText("%", getWidth() * 0.5f + text2Width / 2 + DimenUtils.dpToPx(context, spacing), text2Y, paint);
        }

        // A zero lifetime score sweeps nothing, so a dot one stroke wide marks the top of the
        // inner ring.
        if (leftTimeScore == 0) {
            paint.setColor(subProgressColor);
            canvas.drawCircle(centerX, centerY - radiusSmall, strokeWidth / 2, paint);
        }

        paint.setStyle(Paint.Style.FILL);

        paint.setColor(accentColor);
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setTextSize(DimenUtils.dpToPx(getContext(), 11f));
        paint.setTypeface(TypefaceCache.getInstance().getTypeface(getContext(), 14));

        paint.getTextBounds(currentStr, 0, currentStr.length(), rect2);
        // Baseline of the first ring label, measured down from the view top. It adds the outer
        // ring's top gap, stroke-based offsets and half the difference between the stroke and the
        // label height. The second label sits two strokes lower.
        float yOffset = ((getHeight() * 0.5f - radiusLarge) + (strokeWidth * 0.25f) + (strokeWidth - rect2.height()) * 0.5f + strokeWidth);

        // A score above 90 sweeps past 324 degrees, into the area left of the top where the labels
        // are right-aligned. This branch lifts both labels by 3 density units and draws them even
        // in blank style.
        if (currentScore > 90 || leftTimeScore > 90) {
            int currentWidth = (int) paint.measureText(currentStr);
            int innerW = (int) paint.measureText(secondCircleText);
            currentWidth = currentWidth > innerW ? currentWidth : innerW;
            Rect textRect = new Rect();
            textRect.left = (int) (getWidth() * 0.5f - strokeWidth) - currentWidth;
            textRect.right = textRect.left + currentWidth + DimenUtils.dpToPx(getContext(), 4f);
            textRect.top = (int) (yOffset - (paint.descent() - paint.ascent()));
            textRect.bottom = (int) (yOffset + strokeWidth * 2 + (paint.descent() - paint.ascent()) / 2);
            paint.setColor(progressColor);
            paint.getTextBounds(currentStr, 0, currentStr.length(), rect2);
            canvas.drawText(currentStr, getWidth() * 0.5f - strokeWidth, yOffset - 3 * DimenUtils
                    .getInstance().density(getContext()), paint);
            paint.setColor(subProgressColor);
            paint.getTextBounds(secondCircleText, 0, secondCircleText.length(), rect2);
            canvas.drawText(secondCircleText, getWidth() * 0.5f - strokeWidth, yOffset + strokeWidth * 2 - 3 * DimenUtils
                    .getInstance().density(getContext()), paint);
        } else {
            paint.setColor(progressColor);
            paint.getTextBounds(currentStr, 0, currentStr.length(), rect2);
            // Blank style hides the ring labels only in this branch, for scores of 90 and below.
            if(!blank) {
                canvas.drawText(currentStr, getWidth() * 0.5f - strokeWidth, yOffset, paint);
                paint.setColor(subProgressColor);
                paint.getTextBounds(secondCircleText, 0, secondCircleText.length(), rect2);
                canvas.drawText(secondCircleText, getWidth() * 0.5f - strokeWidth, yOffset + strokeWidth * 2, paint);
            }
        }
    }

    /**
     * Any level other than 1 or 2, including the initial 0, gives the red palette. Only the outer
     * ring and accent change; the inner ring keeps its colors.
     */
    private void getColorByLevel() {
        if (colorLevel == levelExcellent) {
            progressColor = AppConstants.colorLime;
            trackColor = AppConstants.colorDarkTranslucent;
            accentColor = AppConstants.colorLime;
        } else if (colorLevel == levelGood) {
            progressColor = AppConstants.colorYellow;
            trackColor = AppConstants.colorSlate;
            accentColor = AppConstants.colorYellow;
        } else {
            progressColor = AppConstants.colorRed;
            trackColor = AppConstants.colorPlum;
            accentColor = AppConstants.colorRed;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example with 5 dp at 10 px, 6 dp at 12 px and a height of 300: radiusLarge is 150 - 5 -
        // 12 = 133 and radiusSmall is 113.
        strokeWidth = DimenUtils.dpToPx(getContext(), 5f);

        // The radii come from the height alone, so the rings fit only when the width is at least
        // the height.
        centerX = getMeasuredWidth() * 0.5f;
        centerY = getMeasuredHeight() * 0.5f;
        radiusLarge = getMeasuredHeight() * 0.5f - (strokeWidth * 0.5f) - DimenUtils.dpToPx(getContext(), 6f);
        // Placing the rings two strokes apart leaves one stroke of gap between the bands.
        radiusSmall = radiusLarge - (strokeWidth * 2);
        textSize = DimenUtils.dpToPx(getContext(), 113f);

        Logger2.debug(TAG, "center_x= " + centerX + " =center_y= " + centerY + " =radius_large= " + radiusLarge + " =radius_small= " + radiusSmall + " =stroke_width= " + strokeWidth);
    }

    /**
     * Rounds first: 89.5 becomes 90, which is excellent, and 74.4 becomes 74, which is fair.
     */
    private int levelForScore(double score) {
        int value = (int) Math.round(score);
        if (value >= 90) {
            return levelExcellent;
        } else if (value >= 75 && value < 90) {
            return levelGood;
        }
        return levelFair;
    }

    public void setColorLevel(int level) {
        colorLevel = level;
    }

    /**
     * setScores afterwards recolors only the outer ring and accent, so the inner ring and bottom
     * text stay background-colored until resetColors.
     */
    public void setBlankStyle() {
        blank = true;
        int color = context.getResources().getColor(R.color.score_card_bg);
        trackColor = color;
        progressColor = color;
        subTrackColor = color;
        subProgressColor = color;
        accentColor = color;
        invalidate();
    }

    /**
     * Leaves blank and colorLevel as they are.
     */
    public void resetColors() {
        trackColor = Color.argb(25, 175, 228, 68);
        progressColor = Color.argb(255, 175, 228, 68);
        subTrackColor = Color.argb(25, 110, 110, 110);
        subProgressColor = Color.argb(255, 110, 110, 110);
        accentColor = Color.argb(255, 110, 110, 110);

        invalidate();
    }
}
