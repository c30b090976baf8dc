// Stand-in for the meg7 shape image view library's RoundImageView: an ImageView whose corners are
// rounded by the radius set with setRectAdius (in dp).
package com.meg7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView extends ImageView {
    private float radiusPx;
    private final Path clip = new Path();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRectAdius(float radiusDp) {
        radiusPx = radiusDp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radiusPx > 0) {
            clip.reset();
            clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radiusPx, radiusPx, Path.Direction.CW);
            canvas.clipPath(clip);
        }
        super.onDraw(canvas);
    }
}
