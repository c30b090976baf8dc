/*
 * Shows a blurred, downscaled copy of another view beneath a tinted overlay. On each draw it
 * renders the target view into a small bitmap through a canvas scaled by 1/downsampleFactor. It
 * then runs RenderScript's intrinsic blur into a second bitmap and draws that bitmap scaled back
 * up at the target's offset from this view, with overlayColor filled on top. Bitmaps, canvas and
 * allocations are rebuilt lazily in updateBuffers, and the RenderScript context is destroyed on
 * detach and re-created on attach.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.view.View;

import com.ixbetia.eagle.R;

public class BlurringView extends View {

    private RenderScript renderScript;
    private ScriptIntrinsicBlur blurScript;
    private Bitmap blurredBitmap;
    private Bitmap inputBitmap;
    private Allocation inputAllocation;
    private Allocation outputAllocation;
    private Canvas inputCanvas;
    private boolean dirty;
    private int lastWidth;
    private int lastHeight;
    private View blurredView;
    private int overlayColor;
    private int downsampleFactor;
    private int blurRadius;

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getResources();
        // Default overlay when the attribute is absent: white at alpha 170 of 255.
        int argb = Color.argb(170, 255, 255, 255);
        // Must run before setBlurRadius, which calls blurScript.setRadius.
        initRenderScript(context);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BlurringView);
        // ScriptIntrinsicBlur accepts radii above 0 up to 25, so a styled value outside that range
        // fails here.
        setBlurRadius(typedArray.getInt(0, 15));
        // On this first call the field is still 0, so the factor always differs and dirty is set.
        setDownsampleFactor(typedArray.getInt(1, 8));
        setOverlayColor(typedArray.getColor(2, argb));
        typedArray.recycle();
    }

    public void setBlurredView(View view) {
        this.blurredView = view;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (blurredView != null) {
            // False only when a bitmap could not be created; the blurred image is then skipped but
            // the overlay is still drawn.
            if (updateBuffers()) {
                int color = 0;
                if (null != blurredView.getBackground() && blurredView.getBackground() instanceof ColorDrawable) {
                    ColorDrawable colorDrawable = (ColorDrawable) blurredView.getBackground();
                    color = colorDrawable.getColor();
                }
                // Clears the previous frame. Areas the target does not paint get its ColorDrawable
                // background color, or transparent for any other background.
                inputBitmap.eraseColor(color);

                blurredView.draw(inputCanvas);
                blur();
                canvas.save();
                // Scaling by the factor restores full size, e.g. a 136 px wide bitmap at factor 8
                // covers 1088 px.
                canvas.translate(blurredView.getX() - getX(), blurredView.getY() - getY());
                canvas.scale(downsampleFactor, downsampleFactor);
                canvas.drawBitmap(blurredBitmap, 0, 0, null);
                canvas.restore();
            }
            canvas.drawColor(overlayColor);
        }
    }

    public void setBlurRadius(int blurRadius) {
        this.blurRadius = blurRadius;
        blurScript.setRadius(blurRadius);
    }

    public void setDownsampleFactor(int downsampleFactor) {
        if (downsampleFactor <= 0) {
            throw new IllegalArgumentException("Downsample factor must be greater than 0.");
        }
        // Only a real change marks the buffers for rebuilding.
        if (this.downsampleFactor != downsampleFactor) {
            this.downsampleFactor = downsampleFactor;
            dirty = true;
        }
    }

    public void setOverlayColor(int overlayColor) {
        this.overlayColor = overlayColor;
    }

    private void initRenderScript(Context context) {
        renderScript = RenderScript.create(context);
        blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
    }

    protected boolean updateBuffers() {
        int width = blurredView.getWidth();
        int height = blurredView.getHeight();
        // Rebuilds on first use, after a factor change or reattach (dirty), or when the target's
        // size changes.
        if (inputCanvas == null || dirty || lastWidth != width || lastHeight != height) {
            dirty = false;
            lastWidth = width;
            lastHeight = height;
            int scaledWidth = width / downsampleFactor;
            int scaledHeight = height / downsampleFactor;
            // Rounds down to a multiple of 4 and adds 4, so the result always exceeds the scaled
            // size. For example, 1080/8 = 135 becomes 136, 128 becomes 132, and 0 becomes 4.
            scaledWidth = scaledWidth - scaledWidth % 4 + 4;
            scaledHeight = scaledHeight - scaledHeight % 4 + 4;
            // Bitmaps are reused when the scaled size is unchanged, e.g. after only a reattach.
            if (blurredBitmap == null
                    || blurredBitmap.getWidth() != scaledWidth
                    || blurredBitmap.getHeight() != scaledHeight) {
                inputBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
                if (inputBitmap == null) {
                    return false;
                }
                blurredBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
                if (blurredBitmap == null) {
                    return false;
                }
            }
            // Canvas and allocations are recreated whenever this branch runs, because the
            // allocations belong to the current RenderScript.
            inputCanvas = new Canvas(inputBitmap);
            inputCanvas.scale(1f / downsampleFactor, 1f / downsampleFactor);
            inputAllocation = Allocation.createFromBitmap(
                    renderScript,
                    inputBitmap,
                    Allocation.MipmapControl.MIPMAP_NONE,
                    Allocation.USAGE_SCRIPT);
            // The output has the same type (size and element) as the input, as the blur kernel
            // needs.
            outputAllocation = Allocation.createTyped(renderScript, inputAllocation.getType());
        }
        return true;
    }

    protected void blur() {
        // Order matters: the bitmap is copied into the allocation, blurred into the output
        // allocation, then copied out.
        inputAllocation.copyFrom(inputBitmap);
        blurScript.setInput(inputAllocation);
        blurScript.forEach(outputAllocation);
        outputAllocation.copyTo(blurredBitmap);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Null only after a detach; the first attach after construction keeps the constructor's
        // context. Setting dirty makes updateBuffers rebuild the allocations against the new
        // context.
        if (renderScript == null) {
            initRenderScript(getContext());
            blurScript.setRadius(blurRadius);
            dirty = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The allocations depend on this RenderScript, so they are rebuilt when the view is
        // attached again.
        super.onDetachedFromWindow();
        if (renderScript != null) {
            renderScript.destroy();
            renderScript = null;
        }
    }
}
