/*
 * A TextView that draws its own single line of text. In onDraw it shrinks the paint by one pixel
 * at a time until the text leaves at least one last-character width of spare space. Once the size
 * reaches minTextSize, it truncates with "..." instead. The text is vertically centered and
 * right-aligned by default, or centered or left-aligned through custom attributes. The paint size
 * is restored after each draw, and color, minimum size and typeface come from XML in
 * initAttributes.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixbetia.eagle.R;

import unnamed.TypefaceCache;

public class AutoStretchTextView extends TextView {

    /**
     * Recomputed on every draw and used for both vertical centering and horizontal placement.
     */
    private Rect textBounds;

    /**
     * Pixel floor for shrinking, overridden by index 2 of the AutoStretchTextView styleable.
     */
    private float minTextSize = 28.0f;

    private String TAG = AutoStretchTextView.class.getSimpleName();
    private int textColor = 0xffcccccc;
    private boolean centerHorizontal,alignLeft;


    /**
     * This constructor skips initAttributes, so the default color and minimum size apply and no
     * custom typeface is set.
     */
    public AutoStretchTextView(Context context) {
        super(context);
    }

    public AutoStretchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public AutoStretchTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    /**
     * Takes both spec sizes as they are, ignoring mode and content, so wrap_content receives
     * whatever size the parent offers.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        int str_width = getWidth();
        int str_height = getHeight();
        TextPaint mPaint = getPaint();
        float originalTextSize = mPaint.getTextSize();

        String text = getText().toString();
        textBounds = new Rect();
        float textWidth = mPaint.measureText(text);

        // Width of the last character, used as the spare space the text must leave inside the
        // view.
        double ivtervalLength = 0;

        char[] chars = text.toCharArray();
        // For empty text the bounds stay empty and the margin stays 0, so the loop below does not
        // run for a non-negative width.
        if(chars!=null&&chars.length>0){
            mPaint.getTextBounds(chars, 0, chars.length, textBounds);
            ivtervalLength = mPaint.measureText(chars, chars.length - 1, 1);
        }

        // Each pass lowers the size by 1. For example, with a width of 200, a text width of 210
        // and a last character of 12, it repeats until 200 minus the text width is at least 12.
        while (str_width - textWidth < ivtervalLength) {
            if (getTextSize() <= minTextSize) {
                //需要在两个字的长度之间截断
                StringBuilder sb = new StringBuilder();
                // Grows a prefix one character at a time and stops at the first prefix whose "..."
                // form leaves less than 1.5 margins spare. If none does, the text stays whole.
                for (char ch : chars) {
                    sb.append(ch);
                    String temp = sb.toString() + "...";
                    float temp_width = mPaint.measureText(temp);
                    if (str_width - temp_width < ivtervalLength * 1.5) {

                        text = sb.append("...").toString();
                        char[] textTemp = text.toCharArray();
                        mPaint.getTextBounds(textTemp, 0, textTemp.length, textBounds);
                        break;
                    }
                }
                // Exits the shrink loop after the truncation attempt, whether or not a cut was
                // made.
                break;
            } else {
                float minsize = getTextSize();
                mPaint.setTextSize(minsize - 1.0f);
            }
            textWidth = mPaint.measureText(text);
            if(chars!=null&&chars.length>0){
                ivtervalLength = mPaint.measureText(chars, chars.length - 1, 1);
            }
        }

        // Baseline y is the height minus half the unused height. For example, a height of 100 and
        // bounds 40 high give 100 - 30 = 70.
        float text_y = str_height - (str_height - textBounds.height()) * 0.5f;
        mPaint.setColor(textColor);
        if(centerHorizontal){
            // centerHorizontal takes precedence over alignLeft; the x offset uses integer
            // division.
            canvas.drawText(text, Math.abs(str_width - textBounds.width()) / 2, text_y, mPaint);
        }else if(alignLeft){
            canvas.drawText(text, 5, text_y, mPaint);
        }else {
            // Right alignment, clamped to 0 when the text is wider than the view.
            int pointX = str_width - textBounds.width();
            canvas.drawText(text, pointX < 0 ? 0 : pointX, text_y, mPaint);
        }
        // Restores the size so the next draw and any outside measurement start from the original
        // size.
        mPaint.setTextSize(originalTextSize);
    }

    private void initAttributes(AttributeSet attrs) {
        // Skipped in edit mode, so layout previews use the defaults.
        if(!isInEditMode()) {
            String ANDROIDNAMESPACE = "http://schemas.android.com/apk/res/android";

            String textColorStr = attrs.getAttributeValue(ANDROIDNAMESPACE, "textColor");
            if (!TextUtils.isEmpty(textColorStr)) {
                // A value starting with "@" has its remaining digits read as a resource id; any
                // other value goes to Color.parseColor, which throws on a format it cannot parse.
                if (textColorStr.contains("@")) {
                    textColorStr = textColorStr.substring(1, textColorStr.length());
                    Integer rid = Integer.valueOf(textColorStr);
                    int color = getContext().getResources().getColor(rid);
                    textColor = color;
                } else {
                    textColor = Color.parseColor(textColorStr);
                }
            }
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AutoStretchTextView);
            minTextSize = typedArray.getDimension(2, minTextSize);
            typedArray.recycle();

            String ZEPPNAMESPACE = "http://schemas.android.com/apk/res-auto";
            // The zepp_font integer, 0 when absent, selects a typeface from TypefaceCache.
            int zepp_font = attrs.getAttributeIntValue(ZEPPNAMESPACE, "zepp_font", 0);
            getPaint().setTypeface(TypefaceCache.getInstance().getTypeface(getContext(), zepp_font));

            centerHorizontal = attrs.getAttributeBooleanValue(ZEPPNAMESPACE,"centerHorization",false);
            alignLeft = attrs.getAttributeBooleanValue(ZEPPNAMESPACE,"alignLeft",false);

        }
    }
}
