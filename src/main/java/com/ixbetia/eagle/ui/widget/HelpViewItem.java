/*
 * Builds one horizontal help row from three children made in code: the device image, the hint icon
 * and the hint text, in that order. setHelpContent fills all three at once. The two getters expose
 * the hint icon and the hint text so that callers can restyle them after filling.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of the sensor help pages: the device picture, the LED hint icon beside it and the text
 * that explains the LED state.
 */
public class HelpViewItem extends LinearLayout {
    private final ImageView sensor_icon;
    private final ImageView sensor_hint_icon;
    private final TextView sensor_hint_text;

    public HelpViewItem(Context context) {
        this(context, null);
    }

    public HelpViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        sensor_icon = new ImageView(context);
        sensor_hint_icon = new ImageView(context);
        sensor_hint_text = new TextView(context);
        // The order of addView fixes the order on screen, left to right: device picture, then hint
        // icon, then the explaining text.
        addView(sensor_icon);
        addView(sensor_hint_icon);
        addView(sensor_hint_text);
    }

    /**
     * Both ids are drawable resource ids. Each call replaces all three contents, so a caller
     * changing one of them must pass the other two again.
     */
    public void setHelpContent(int deviceResId, int hintResId, String text) {
        sensor_icon.setImageResource(deviceResId);
        sensor_hint_icon.setImageResource(hintResId);
        sensor_hint_text.setText(text);
    }

    public ImageView getSensor_hint_icon() {
        return sensor_hint_icon;
    }

    public TextView getSensor_hint_text() {
        return sensor_hint_text;
    }
}
