/*
 * Inflates the account screen's basic-info layout into this vertical LinearLayout, so every child
 * view comes from that layout file rather than from code.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ixbetia.eagle.R;

/**
 * Block of the user's basic info on the account screen; holds the sport selector that the
 * variants bind as view_sport.
 */
public class BaseUserBasicInfoView extends LinearLayout {

    public BaseUserBasicInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        View.inflate(context, R.layout.layout_user_basic_info, this);
    }
}
