/*
 * An ImageView that scales an incoming bitmap to cover the view's current size and crops the
 * top-left view-sized region. It displays the crop and records the scale for getScaleNum.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ScaleImageView extends ImageView {
    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    float scale =1f;
    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void setImageBitmap(Bitmap bm) {

        //获取原始图片与处理之后图片的宽高
        int bm_w = bm.getWidth();
        int bm_h = bm.getHeight();
        // The view must be laid out first: a zero width or height makes a bitmap dimension zero,
        // and bitmap creation throws.
        int iv_w = this.getWidth();
        int iv_h = this.getHeight();

        //产生缩放后的Bitmap对象
        float x_scale = iv_w *1.0f/ bm_w*1.0f;
        float y_scale = iv_h *1.0f/ bm_h*1.0f;
        //按照较大的比率作为图片的缩放比例
        scale = x_scale > y_scale ? x_scale : y_scale;
        Matrix m = new Matrix();
        m.postScale(scale, scale);
        Bitmap resizeBitmap = Bitmap.createScaledBitmap(bm, Math.max(iv_w, (int) (bm.getWidth() * scale)),
                Math.max(iv_h, (int) (bm.getHeight() * scale)), true);
        //截取图片的可显示部分
        int x = 0,y = 0,w = this.getWidth(),h = this.getHeight();
        Bitmap dstbmp = Bitmap.createBitmap(resizeBitmap,
                x, y, w, h);
        //回收
        if (resizeBitmap != dstbmp) {
            resizeBitmap.recycle();
        }
        // The caller's bitmap may be recycled here and must not be used after this call.
        if (bm != dstbmp) {
            bm.recycle();
        }
        super.setImageBitmap(dstbmp);
    }

    public float getScaleNum(){
        return scale;
    }
}
