/*
 * ImageView that shows a drawable chosen by resource id, starting it when it is an
 * AnimationDrawable, and forwards taps to a PlaybackControl callback by calling its dispose
 * method.
 */
package com.ixbetia.zplcommon.sensor;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import unnamed.PlaybackControl;

public class SensorView extends ImageView {
    private static final String LOG_TAG = SensorView.class.getSimpleName();

    private PlaybackControl sensorCallback;

    public SensorView(Context context) {
        super(context);
    }

    public void setCallback(PlaybackControl sensorCallback) {
        this.sensorCallback = sensorCallback;
        // The click listener is rebound on every call, even with null; it reads the field at click
        // time, so a null callback makes taps do nothing.
        bindClickListener();
    }

    private void bindClickListener() {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sensorCallback != null) {
                    sensorCallback.dispose();
                }
            }
        });
    }

    public void setSensorAnimation(int resId) {
        // Resource id 0 is never a valid Android resource, so it is treated as no change and the
        // current drawable keeps running.
        if (resId == 0) {
            return;
        }

        Drawable curDrawable = this.getDrawable();
        Drawable drawable = getContext().getDrawable(resId);
        // The old animation is stopped before the swap so it does not keep running once replaced.
        if (curDrawable != null) {
            if (curDrawable instanceof AnimationDrawable) {
                ((AnimationDrawable) curDrawable).stop();
            }
        }
        this.setImageDrawable(drawable);
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }
}
