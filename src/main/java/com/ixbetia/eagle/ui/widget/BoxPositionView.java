/*
 * Draws a bat image for the user's handedness with a smaller overlay image placed at a row and
 * column. updateUser selects the right or left drawable pair by comparing getHanded() with
 * AppConstants.Thresholds.rankC. From fixed fractions of the background size it derives the range
 * the overlay may move and splits it into nine steps. setPosition stores 1-based indices that
 * onDraw turns into offsets, mirrored between the two hands. The view's size is always the
 * background bitmap's size.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.util.UserManager;

import unnamed.AppConstants;
import unnamed.DimenUtils;
import unnamed.Logger2;

public class BoxPositionView extends View {
    private String tag = BoxPositionView.class.getSimpleName();
    private Context context;
    private Bitmap backgroundBitmap, overlayBitmap;
    private float scale;  // 缩放比例
    private int backgroundWidth, backgroundHeight;
    public BoxPositionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        scale = DimenUtils.getInstance().getScale(context);
        backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ct_4_bat_right_0);

        backgroundWidth = backgroundBitmap.getWidth();
        backgroundHeight = backgroundBitmap.getHeight();

        // The sub user must be non-null, since updateUser calls getHanded on it; the drawables
        // decoded above are replaced here.
        updateUser(UserManager.getInstance().getSubUser());
    }

    private User user;

    public void updateUser(User user) {
        this.user = user;
        if (user.getHanded() == AppConstants.Thresholds.rankC) {
            backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ct_4_bat_right_0);
            overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ct_4_bat_right_0_0);
        } else {
            backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ct_4_bat_left_0);
            overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ct_4_bat_left_0_0);

        }
        backgroundWidth = backgroundBitmap.getWidth();
        backgroundHeight = backgroundBitmap.getHeight();
        Logger2.debug(tag, "backGround_windth= " + backgroundWidth + " =background_height= " + backgroundHeight);
        // Step = (fraction of background − overlay size) / 9, truncated. For example, a 600 px
        // tall background with a 60 px overlay gives 543 − 60 = 483, so verticalStep = 53.
        verticalRange = backgroundHeight * 0.9049919f - overlayBitmap.getHeight();
        horizontalRange = backgroundWidth * 0.49222797f - overlayBitmap.getWidth();
        verticalStep = (int) (verticalRange / 9.0f);
        horizontalStep = (int) (horizontalRange / 9.0f);
        // 动态控制惯用手在视图中的位置

    }


    /**
     * Indices are 1-based, and 1 puts the overlay at its starting corner. They are not
     * range-checked, so values above 10 place it beyond the computed range.
     */
    public void setPosition(int rowIndex, int columnIndex) {
        this.rowIndex = rowIndex;
        this.columnIndex = columnIndex;
        invalidate();
    }

    float verticalRange, horizontalRange;

    private int rowIndex = 1, columnIndex = 1;
    private Paint paint;
    private int verticalStep, horizontalStep;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (user != null) {
            paint = new Paint();
            if (backgroundBitmap != null) {
                canvas.drawBitmap(backgroundBitmap, 0, 0, paint);
            }
            if (overlayBitmap != null) {
                if (user.getHanded() == AppConstants.Thresholds.rankC) {
                    // Right-hand layout: x starts at 0.544 of the width minus the overlay width
                    // and moves left one step per column; y starts at 0.048 of the height and
                    // moves down one step per row.
                    canvas.drawBitmap(overlayBitmap, backgroundWidth * 0.54404145f - overlayBitmap.getWidth()
                                    - (columnIndex - 1) * (horizontalStep),
                            backgroundHeight * 0.048309177f + (rowIndex - 1) * verticalStep, paint);

                } else {
                    // Left-hand layout mirrors this: x starts at width × (1 − 0.544) and moves
                    // right per column.
                    canvas.drawBitmap(overlayBitmap, backgroundWidth - backgroundWidth * 0.54404145f
                                    + (columnIndex - 1) * (horizontalStep),
                            backgroundHeight * 0.048309177f + (rowIndex - 1) * verticalStep, paint);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure specs are ignored, so parent constraints do not change the size.
        setMeasuredDimension(backgroundBitmap.getWidth(), backgroundBitmap.getHeight());
    }


}
