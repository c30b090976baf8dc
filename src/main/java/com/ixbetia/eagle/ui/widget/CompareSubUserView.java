/*
 * A layout holding left and right user photo views and name labels; its binder assigns these
 * fields, and nothing here fills them.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CompareSubUserView extends LinearLayout {
    SubUserItemPhotoView compare_left_user_view;
    SubUserItemPhotoView compare_right_user_view;
    TextView compare_left_user_name;
    TextView compare_right_user_name;

    public CompareSubUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
