/*
 * A vertical LinearLayout that builds an icon and a centered label in code, and setItem fills both
 * and sets the background from resource ids.
 */
package com.ixbetia.z3a.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One entry of a bottom menu: an icon over its label, on a background.
 */
public class BottomMenuItemView extends LinearLayout {
    private final ImageView icon;
    private final TextView label;

    public BottomMenuItemView(Context context) {
        this(context, null);
    }

    public BottomMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical and centered so the icon sits above the label in the middle of the item.
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        // The icon is added first, which places it above the label.
        addView(icon);
        addView(label);
    }

    /**
     * All three arguments are resource ids; passing 0 as backgroundRes removes the background, as
     * setBackgroundResource does.
     */
    public void setItem(int textRes, int iconRes, int backgroundRes) {
        label.setText(textRes);
        icon.setImageResource(iconRes);
        setBackgroundResource(backgroundRes);
    }
}
