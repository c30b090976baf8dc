/*
 * Stacks an icon, a title and a detail line, centred horizontally, as three children made in the
 * constructor. setInfo fills all three in one call, and nothing else changes them.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One entry of the profile page's bottom row: an icon, a title and a line of detail.
 */
public class SubUserProfileBottomItemView extends LinearLayout {
    private final ImageView icon;
    private final TextView title;
    private final TextView detail;

    public SubUserProfileBottomItemView(Context context) {
        this(context, null);
    }

    public SubUserProfileBottomItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        icon = new ImageView(context);
        title = new TextView(context);
        detail = new TextView(context);
        addView(icon);
        addView(title);
        addView(detail);
    }

    /**
     * iconResId is a drawable resource id. Each call replaces the icon, title and detail together.
     */
    public void setInfo(int iconResId, String titleText, String detailText) {
        icon.setImageResource(iconResId);
        title.setText(titleText);
        detail.setText(detailText);
    }
}
