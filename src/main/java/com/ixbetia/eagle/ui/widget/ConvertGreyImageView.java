/*
 * Turns a drawable resource into a partly or fully greyscale bitmap and shows it in this
 * ImageView. setGreyLevel clamps the level and stores the fraction of rows to convert in a field.
 * It then decodes the resource and hands the bitmap to toGreyscale. toGreyscale's background task
 * rewrites pixels from the top row down, then builds the new bitmap on the main thread and passes
 * it to the callback. The background task reads the greyLevel field when it runs, so a second call
 * made before that can change how many rows the first call converts.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 转灰度图像View
 *
 */

public class ConvertGreyImageView extends ImageView {

    public ConvertGreyImageView(Context context) {
        super(context);
    }

    public ConvertGreyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConvertGreyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置图片为灰暗图片
     * @param resId 图片资源ID
     * @param greyLevel 灰暗等级 ∈[0.0, 1.0]
     */
    private float greyLevel = 0.0f;
    public void setGreyLevel(int resId, float greyLevel) {
        // The level is clamped to [0, 1] and stored inverted, so the field is the fraction of rows
        // to convert. An input of 0.25 stores 0.75, and a 200-row image then has rows 0 to 149
        // converted. An input of 1.0 converts no rows and 0.0 converts all of them.
        float compact = greyLevel > 1.0f ? 1.0f : greyLevel < 0.0f ? 0.0f : greyLevel;
        this.greyLevel = 1.0f - compact;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        toGreyscale(bitmap, new BitmapCallback() {
            @Override
            public void onBitmapReady(Bitmap bitmap) {
                setImageBitmap(bitmap);
            }
        });
    }

    /**
     * The pixel array is sized here but filled from the source inside the task, so the source must
     * not be recycled before the task runs. It is recycled only after the callback has received
     * the new bitmap.
     */
    public void toGreyscale(final Bitmap source, final BitmapCallback callback) {
        final int width = source.getWidth();
        final int height = source.getHeight();
        final int[] pixels = new int[width * height];
        new AsyncTask<Void, Void, int[]>() {
            @Override
            protected int[] doInBackground(Void... voids) {
                source.getPixels(pixels, 0, width, 0, 0, width, height);
                for (int y = 0; y < (height * greyLevel); y++) {
                    for (int x = 0; x < width; x++) {
                        int index = y * width + x;
                        int A = 0xff000000;
                        int G = 0x000000;
                        int B = 0x000000;
                        int R = 0x000000;
                        int color = pixels[index];
                        // in this case we ignore alpha channel
                        if (color != 0) {
                            // Pixels equal to 0 are left as they are. Every other pixel gets full
                            // alpha and the weighted luminance in all three channels: R=200,
                            // G=100, B=50 gives 60 + 59 + 5.5, truncated to 124.
                            R = (color & 0x00ff0000) >> 16;
                            G = (color & 0x0000ff00) >> 8;
                            B = color & 0x000000ff;
                            int average = (int) (R * 0.3 + G * 0.59 + B * 0.11);
                            // we throw away color information and keep only intensity
                            color = A | (average << 16) | (average << 8) | average;
                        }
                        pixels[index] = color;
                    }
                }
                return pixels;
            }

            @Override
            protected void onPostExecute(int[] result) {
                super.onPostExecute(result);
                try {
                    // The result goes into an ARGB_4444 bitmap. If that allocation fails, the
                    // error is only printed, the callback never fires and the source is not
                    // recycled.
                    Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                    newBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                    callback.onBitmapReady(newBitmap);
                    source.recycle();
                } catch (OutOfMemoryError ex) {
                    ex.printStackTrace();
                }

            }
        }.execute();
    }

    public interface BitmapCallback {
        void onBitmapReady(Bitmap bitmap);
    }
}
