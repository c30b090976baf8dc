/*
 * Shows an image under a draggable CropOverlay whose size follows a target width/height ratio and
 * which stays inside the image as it is drawn on screen. About 300 ms after an image is set,
 * updateCropOverlay reads the ImageView matrix to get the drawn image rectangle. If that rectangle
 * is wider than the ratio, the overlay takes the full image height and slides horizontally;
 * otherwise it takes the full width and slides vertically. onLayout pins the overlay to the
 * image's top-left corner, and a delayed moveBy then centers it. getOffsets turns the overlay's
 * on-screen displacement back into source pixels by dividing by the matrix scale, and
 * getCropWidth/getCropHeight give the crop size in intrinsic pixels. setRadio must be called
 * before an image is set.
 */
package com.ixbetia.offset_calculator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

import java.util.Arrays;

import unnamed.Logger;
import com.squareup.picasso.Callback;

public class CalcOffsetLayout extends RelativeLayout {

    private static final String TAG = CalcOffsetLayout.class.getSimpleName();

    ImageView imageView;

    CropOverlay cropOverlay;

    /**
     * Target width divided by height, set through setRadio.
     */
    private float ratio;

    public static int ORIENTATION_HORIZONTAL = 1;
    public static int ORIENTATION_VERTICAL = 2;

    /**
     * Drawn image rectangle as {left, top, width, height} inside the ImageView, and null until the
     * first overlay update.
     */
    private int[] realImagePositions;

    public CalcOffsetLayout(Context context) {
        this(context, null, 0);
    }

    public CalcOffsetLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalcOffsetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_calc_offset, this, true);
        imageView = (ImageView) rootView.findViewById(R.id.iv);
        cropOverlay = (CropOverlay) rootView.findViewById(R.id.overlay);
    }

    private boolean hasImagePositions() {
        return realImagePositions != null;
    }

    /**
     * Runs after a delay so the ImageView has been laid out and its matrix reflects the new
     * drawable.
     */
    private void updateCropOverlay() {
        realImagePositions = computeImagePositions(imageView);
        Logger.debug(TAG, "mRealImgPositions: " + Arrays.toString(realImagePositions));
        cropOverlay.setOrientation(computeOrientation());

        final int initialOffset;
        // Example: a 1000x500 drawn image with ratio 1 gives a 500-wide overlay, and round(1000 -
        // 500) / 2 = 250 pixels to center it.
        if (isHorizontal()) {
            // start with the overlay centered on the image
            initialOffset = Math.round(((realImagePositions[2] - realImagePositions[3] * ratio)) ) / 2;
        } else {
            // Example: a 500x1000 drawn image with ratio 1 gives a 500-high overlay, and an
            // initial offset of (1000 - 500) / 2 = 250.
            initialOffset = Math.round(((realImagePositions[3] - realImagePositions[2] / ratio)) ) / 2;
        }
        if (isHorizontal()) {
            cropOverlay.setWidth(Math.round(realImagePositions[3] * ratio));
            cropOverlay.setHeight(realImagePositions[3]);
            cropOverlay.setStartPosition(realImagePositions[0]);
            // Start and end bound the overlay's drag along x to the image's left and right edges
            // in this layout's coordinates.
            cropOverlay.setEndPosition(realImagePositions[0] + realImagePositions[2]);
            // onLayout always places the overlay at the image's top-left, so this shift waits for
            // the requested layout and is undone by any later layout pass.
            cropOverlay.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cropOverlay.moveBy(initialOffset, true);
                }
            }, 300);
        } else {
            cropOverlay.setWidth(realImagePositions[2]);
            cropOverlay.setHeight(Math.round(realImagePositions[2] / ratio));
            cropOverlay.setStartPosition(realImagePositions[1]);
            cropOverlay.setEndPosition(realImagePositions[1] + realImagePositions[3]);
            cropOverlay.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cropOverlay.moveBy(initialOffset, false);
                }
            }, 300);

        }

        // Triggers onMeasure and onLayout so the overlay takes its new size and position.
        requestLayout();
    }

    private int computeOrientation() {
        // Example: a 1000x500 drawn image is 2.0 against ratio 1, so it is horizontal; an equal
        // ratio gives vertical.
        return (float) realImagePositions[2] / realImagePositions[3] > ratio ? ORIENTATION_HORIZONTAL : ORIENTATION_VERTICAL;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Children get this layout's own specs, but CropOverlay replaces its measured size with
        // the width and height set on it.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();

            if (child instanceof ImageView) {
                child.layout(0, 0, width, height);
            } else if (child instanceof CropOverlay) {
                // Until image positions exist, the overlay and any later children are left where
                // they were.
                if (!hasImagePositions()) {
                    return;
                }
                if (isHorizontal()) {
                    child.layout(realImagePositions[0], realImagePositions[1],
                            realImagePositions[0] + width,
                            realImagePositions[1] + realImagePositions[3]);
                } else {
                    child.layout(realImagePositions[0], realImagePositions[1],
                            realImagePositions[0] + realImagePositions[2],
                            realImagePositions[1] + height);
                }
            }
        }
    }

    /**
     * Assumes the image is centered. Example: a 1920x1080 drawable at scale 0.5 in a 1080x1920
     * view draws at 960x540, left 60 and top 690. With no drawable the result is all zeros.
     */
    private int[] computeImagePositions(ImageView imageView) {
        int[] outMatrixValues = new int[4];
        if (imageView != null && imageView.getDrawable() != null) {

            /* Positions in the form: x, y, width, height */

            float[] f = new float[9];
            imageView.getImageMatrix().getValues(f);

            // Extract the scale values using the constants (if aspect ratio maintained, scaleX == scaleY)
            float scaleX = f[Matrix.MSCALE_X];
            float scaleY = f[Matrix.MSCALE_Y];

            // Get the drawable (could also get the bitmap behind the drawable and getWidth/getHeight)
            Drawable d = imageView.getDrawable();
            int origW = d.getIntrinsicWidth();
            int origH = d.getIntrinsicHeight();

            /* Calculate the actual dimensions */
            int actW = Math.round(origW * scaleX);
            int actH = Math.round(origH * scaleY);

            outMatrixValues[2] = actW;
            outMatrixValues[3] = actH;

            /* Get image position
             * We assume that the image is centered into ImageView
             */
            int imgViewW = imageView.getWidth();
            int imgViewH = imageView.getHeight();

            int top = (imgViewH - actH) / 2;
            int left = (imgViewW - actW) / 2;
            outMatrixValues[0] = left;
            outMatrixValues[1] = top;
        }

        return outMatrixValues;
    }

    private boolean isHorizontal() {
        return computeOrientation() == ORIENTATION_HORIZONTAL;
    }

    /**
     * Nothing is updated if Picasso fails to load.
     */
    public void setImage(Uri path) {
        Picasso.with(getContext())
                .load(path)
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                updateCropOverlay();
                            }
                        }, 300);
                    }

                    @Override
                    public void onError() {

                    }
                });
    }

    public void setImage(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateCropOverlay();
            }
        }, 300);
    }

    public void setRadio(float v) {
        ratio = v;
    }

    /**
     * Example: an overlay 250 pixels from the image edge at scale 0.5 maps to 500 source pixels,
     * and the division truncates toward zero.
     */
    public int[] getOffsets() {
        float[] f = new float[9];
        imageView.getImageMatrix().getValues(f);

        // Extract the scale values using the constants (if aspect ratio maintained, scaleX == scaleY)
        float scaleX = f[Matrix.MSCALE_X];
        float scaleY = f[Matrix.MSCALE_Y];
        int offset = cropOverlay.getOffset();
        // adjust for the scale
        int[] result = new int[2];
        if (isHorizontal()) {
            result[0] = (int) (offset / scaleX);
            result[1] = 0;
        } else {
            result[0] = 0;
            result[1] = (int) (offset / scaleY);
        }

        return result;
    }

    /**
     * Reads the orientation stored on the overlay, which is 0 until the first overlay update.
     */
    public int getOrientation() {
        return cropOverlay.getOrientation();
    }

    /**
     * In intrinsic pixels: horizontal crops use the full height times the ratio (1920x1080 at
     * ratio 1 gives 1080), and vertical crops use the whole width.
     */
    public int getCropWidth() {
        Drawable d = imageView.getDrawable();
        int origW = d.getIntrinsicWidth();
        int origH = d.getIntrinsicHeight();

        if (isHorizontal()) {
            return Math.round(origH * ratio);
        } else {
            return origW;
        }
    }

    /**
     * In intrinsic pixels: horizontal crops keep the full height, and vertical ones use width
     * divided by ratio, e.g. 1080 wide at ratio 0.5 gives 2160.
     */
    public int getCropHeight() {
        Drawable d = imageView.getDrawable();
        int origW = d.getIntrinsicWidth();
        int origH = d.getIntrinsicHeight();

        if (isHorizontal()) {
            return origH;
        } else {
            return Math.round(origW / ratio);
        }
    }
}
