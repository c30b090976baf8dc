// Stand-in for the ShSwitchView of the com.sevenheaven.iosswitch library, which no registry serves: an on/off
// switch that flips on a tap and tells its listener.
package com.sevenheaven.iosswitch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ShSwitchView extends View {
    public interface OnSwitchStateChangeListener {
        void onSwitchStateChange(boolean on);
    }

    private static final float SWITCH_WIDTH_DP = 52;
    private static final float SWITCH_HEIGHT_DP = 32;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean on;
    private OnSwitchStateChangeListener listener;
    private int tintColor = Color.rgb(76, 217, 100);
    private int innerColor = Color.rgb(200, 200, 200);
    private int foregroundColor = Color.WHITE;
    private int borderColor = Color.rgb(200, 200, 200);

    public ShSwitchView(Context context) {
        this(context, null);
    }

    public ShSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setOn(!on);
                if (listener != null) {
                    listener.onSwitchStateChange(on);
                }
            }
        });
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        this.listener = listener;
    }

    public void setOn(boolean on) {
        this.on = on;
        invalidate();
    }

    /** Colour of the track when on. */
    public void setTintColor(int color) {
        tintColor = color;
        invalidate();
    }

    /** Colour of the track when off. */
    public void setInnerColor(int color) {
        innerColor = color;
        invalidate();
    }

    /** Colour of the knob. */
    public void setForegroundColor(int color) {
        foregroundColor = color;
        invalidate();
    }

    /** Colour of the track's outline when off; 0 draws none. */
    public void setDefaultBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    public boolean isOn() {
        return on;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize(Math.round(SWITCH_WIDTH_DP * density), widthMeasureSpec),
                resolveSize(Math.round(SWITCH_HEIGHT_DP * density), heightMeasureSpec));
    }

    /** Draws the switch at its own size, at the end of the view and centred in its height. */
    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float h = Math.min(getHeight(), SWITCH_HEIGHT_DP * density);
        float w = Math.min(getWidth(), h * SWITCH_WIDTH_DP / SWITCH_HEIGHT_DP);
        canvas.save();
        canvas.translate(getWidth() - w, (getHeight() - h) / 2);
        paint.setColor(on ? tintColor : borderColor);
        canvas.drawRoundRect(0, 0, w, h, h / 2, h / 2, paint);
        if (!on) {
            paint.setColor(innerColor);
            canvas.drawRoundRect(1, 1, w - 1, h - 1, h / 2 - 1, h / 2 - 1, paint);
        }
        paint.setColor(foregroundColor);
        canvas.drawCircle(on ? w - h / 2 : h / 2, h / 2, h / 2 - 2, paint);
        canvas.restore();
    }
}
