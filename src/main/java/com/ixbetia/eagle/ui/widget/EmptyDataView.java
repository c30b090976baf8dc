/*
 * Shows an empty-state panel made of an icon, a title and an info line, inflated from a layout
 * into this RelativeLayout. The constructor binds the children and then fills them from XML
 * attributes, and setEmptyContent can replace all three at runtime.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;

public class EmptyDataView extends RelativeLayout {

    ImageView mIvNoDataIcon;
    TextView mTvTitle;
    TextView mTvNoDataInfo;

    public EmptyDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View v  = inflate(context, R.layout.view_empty_data, this);
        // Binding has to follow inflate, because the attribute handling below writes into the
        // bound views.
        ButterKnife.bind(this, v);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EmptyDataView);
        try {
            int resICon = a.getResourceId(1, 0);
            // A resource id of 0 means the attribute was not set, so the layout's own content is
            // kept; the title and info checks below follow the same rule.
            if (resICon != 0) {
                mIvNoDataIcon.setImageResource(resICon);
            }

            int resTitle = a.getResourceId(2, 0);
            if (resTitle != 0) {
                mTvTitle.setText(resTitle);
            }

            int resInfo = a.getResourceId(0, 0);
            if (resInfo != 0) {
                mTvNoDataInfo.setText(resInfo);
            }
        } finally {
            // Recycling in finally returns the TypedArray even if one of the setters throws.
            a.recycle();
        }
    }

    public void setEmptyContent(int icon, String title, String info) {
        mIvNoDataIcon.setImageResource(icon);
        mTvTitle.setText(title);
        mTvNoDataInfo.setText(info);
    }
}
