/*
 * Measures with width and height swapped, then draws the text layout turned so the label runs up
 * along the view's height.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A label drawn turned a quarter turn, reading bottom to top.
 */
public class VerticalTextView extends TextView {

    public VerticalTextView(Context context) {
        super(context);
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The text is measured as if horizontal with the specs swapped, and the result is swapped
        // back, so the view takes the turned size.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The layout draws with the view's paint, so its colour is set to the current text colour
        // first.
        getPaint().setColor(getCurrentTextColor());
        canvas.save();
        // Moving to the bottom-left corner and turning by -90 degrees makes the layout's x axis
        // point up; the next translate then applies the padding.
        canvas.translate(0, getHeight());
        canvas.rotate(-90);
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        getLayout().draw(canvas);
        canvas.restore();
    }
}
