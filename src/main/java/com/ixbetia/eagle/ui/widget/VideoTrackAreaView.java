/*
 * Draws four corner marker bitmaps around a rectangle passed to setTrackArea, optionally with a
 * centred text line below it. When the stored camera orientation preference is the front camera,
 * the rectangle is mirrored horizontally against the screen width. Nothing is drawn until
 * setTrackArea has been called once, since onDraw skips a null rectangle.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.video_recorder.CameraOrientation;

import unnamed.AppPreferences;
import unnamed.DimenUtils;
import unnamed.Logger2;

public class VideoTrackAreaView extends View {
    private Paint paint;
    private Bitmap topLeftBitmap;
    private Bitmap topRightBitmap;
    private Bitmap bottomLeftBitmap;
    private Bitmap bottomRightBitmap;
    private Rect trackRect;
    private boolean showSwingText = false;

    public VideoTrackAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        topLeftBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.impact_user_position_topleft);
        topRightBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.impact_user_position_topright);
        bottomLeftBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.impact_user_position_bottomleft);
        bottomRightBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.impact_user_position_bottomright);
    }

    /**
     * Coordinates are in pixels and are truncated to ints; with a back camera, left_x 100 and
     * width 200 give left 100 and right 300.
     */
    public void setTrackArea(float left_x, float left_y, float width, float height,
                             boolean showSwingText) {
        trackRect = new Rect();

        int screenWidth = DimenUtils.getInstance().getScreenWidth(getContext());
        float left = left_x;
        float right = left_x + width;
        // Mirroring example: screen width 1080, left_x 100 and width 200 give right 980 and left
        // 780.
        if (CameraOrientation.toInt(CameraOrientation.FRONT)
                == AppPreferences.getInstance().getStakeVideoCameraOrientation()) {
            // 如果是前置摄像头，需要将坐标进行镜像翻转
            right = (screenWidth - left_x);
            left = right - width;
        }
        trackRect.left = (int) left;
        trackRect.right = (int) right;
        trackRect.top = (int) left_y;
        trackRect.bottom = (int) (left_y + height);

        this.showSwingText = showSwingText;

        Log.i("VideoTrackAreaView",
                "screenWidth " + screenWidth + " left_x= " + trackRect.left + " =left_y= "
                        + trackRect.top + " =right= " + trackRect.right + " =bottom= "
                        + trackRect.bottom);

        // postInvalidate schedules the redraw on the UI thread, so this method may be called from
        // another thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Logger2.log("VideoTrackAreaView", "onDraw");
        if (trackRect != null) {
            // Each marker is drawn inside the rectangle, with the right and bottom ones pulled in
            // by a bitmap's width or height so their outer edges meet the corners.
            canvas.drawBitmap(topLeftBitmap, trackRect.left, trackRect.top, paint);
            canvas.drawBitmap(topRightBitmap, trackRect.right - topRightBitmap.getWidth(),
                    trackRect.top, paint);
            canvas.drawBitmap(bottomLeftBitmap, trackRect.left,
                    trackRect.bottom - bottomLeftBitmap.getHeight(), paint);
            canvas.drawBitmap(bottomRightBitmap, trackRect.right - topRightBitmap.getWidth(),
                    trackRect.bottom - bottomLeftBitmap.getHeight(), paint);

            String swingAway = getContext().getString(R.string.s_swing_away);
            paint.setColor(Color.rgb(0xFF, 0xFF, 0xFF));
            // Colour and text size are set on each draw; 18 scaled by density gives 36 px at
            // density 2.
            paint.setTextSize(18 * DimenUtils.getInstance().getDensity(getContext()));
            if ( showSwingText) {
                // The text is centred on the rectangle: for left 100, right 300 and text width 80,
                // x is 160, with the baseline 37 dp below the bottom edge.
                canvas.drawText(swingAway, trackRect.left + (trackRect.right - trackRect.left) / 2
                                - paint.measureText(swingAway) / 2,
                        trackRect.bottom + 37 * DimenUtils.getInstance().getDensity(getContext()), paint);
            }
        }
    }
}
