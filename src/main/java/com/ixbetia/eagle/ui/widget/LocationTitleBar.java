/*
 * Title bar inflated from a layout into itself, with a centered title text, a left icon and a
 * clickable right icon. XML attributes fill these at construction. setTitle and setLeftIconResId
 * only store values, which updateViews then applies to the views. The right icon's clicks are
 * exposed through setOnRightClickListener.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixbetia.eagle.R;

public class LocationTitleBar extends RelativeLayout
{
    private TextView titleText;
    private ImageView leftIcon, rightIcon;

    private String title;
    /**
     * -1 means no left icon was set in code, so updateViews leaves the XML icon alone.
     */
    private int leftIconResId = -1;

    public LocationTitleBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        View rootView = inflate(context, R.layout.view_location_title_bar, this);
        titleText = (TextView) rootView.findViewById(R.id.tv_courseName);
        leftIcon = (ImageView) rootView.findViewById(R.id.iv_leftIcon);
        rightIcon = (ImageView) rootView.findViewById(R.id.iv_rightIcon);

        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs)
    {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LocationTitleBar);

        // The attributes are read by raw index within the LocationTitleBar styleable: 1 is the
        // title, 0 the left icon and 2 the right icon; 0 from getResourceId means the attribute is
        // absent.
        String titleName = typedArray.getString(1);
        int leftIconDrId = typedArray.getResourceId(0, 0);
        int rightIconDrId = typedArray.getResourceId(2, 0);
        // The values are copied into locals before recycle, since the TypedArray must not be read
        // after it.
        typedArray.recycle();
        if (!TextUtils.isEmpty(titleName))
        {
            titleText.setText(titleName);
        }
        if (leftIconDrId != 0)
        {
            leftIcon.setImageResource(leftIconDrId);
        }
        if (rightIconDrId != 0){
            rightIcon.setImageResource(rightIconDrId);
        }
    }

    /**
     * Chainable; nothing changes on screen until updateViews is called.
     */
    public LocationTitleBar setTitle(String title)
    {
        this.title = title;
        return this;
    }

    public LocationTitleBar setLeftIconResId(int resId)
    {
        this.leftIconResId = resId;
        return this;
    }

    /**
     * An empty title or an unset (-1) icon keeps whatever the XML or an earlier call displayed.
     */
    public void updateViews()
    {
        if (!TextUtils.isEmpty(this.title))
        {
            titleText.setText(title);
        }
        if (this.leftIconResId != -1)
        {
            leftIcon.setImageResource(leftIconResId);
        }
    }

    public void setOnRightClickListener(View.OnClickListener listener){
        rightIcon.setOnClickListener(listener);
    }
    
}
