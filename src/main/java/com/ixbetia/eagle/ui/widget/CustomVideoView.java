/*
 * Sizes a video view from the video's aspect ratio once its dimensions are known, and otherwise
 * falls back to the base class measurement.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ixbetia.www.video.KTVideoView;

import unnamed.Logger2;

/**
 * video view
 */

public class CustomVideoView extends KTVideoView {

    private final String logTag = getClass().getSimpleName();
    private Context context;
    private int measureWidth;
    private int measureHeight;
    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Logger2.log(logTag, "mVideoWidth= " + videoWidth + " =heightMeasureSpec= " + heightMeasureSpec);

        // videoWidth and videoHeight are inherited from the base class. Height comes from the spec
        // and width follows the aspect ratio in integer math, e.g. a 1920x1080 video at height 540
        // gets width 960; the width spec is not consulted.
        if (videoWidth > 0 && videoHeight > 0) {
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int width = videoWidth * height / videoHeight;
            Logger2.log(logTag, "measureWidth= " + width);
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public int getMeasureWidth() {
        return measureWidth;
    }

    public int getMeasureHeight() {
        return measureHeight;
    }
}
