/*
 * Steps a lower-third animation through a fixed 1360 ms timeline. advance moves elapsed time by
 * one frame and updates the progress fraction, and getFrameBitmap has LowerThirdRenderer paint
 * that progress and copies the result into this drawable's own bitmap. draw paints the renderer's
 * bitmap directly, not the copy.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public class TextOverlayDrawable extends Drawable {

    private LowerThirdRenderer textRenderer;
    private Canvas canvas;
    private Bitmap frameBitmap;
    private float progressFraction;
    private float elapsed;
    private float frameStepMs;
    private long totalMs;


    public TextOverlayDrawable(Context context, Typeface typeface, String title, String subtitle, int textSize,
        String caption, int width, int frameRate, boolean isLeftAlign, int bitmapWidth) {
        // At 30 fps a frame is about 33.3 ms, so elapsed reaches 1360 after 41 advances, the last
        // one clamped.
        frameStepMs = 1000f / frameRate;
        totalMs = 1360;
        textRenderer = new LowerThirdRenderer(context, typeface, title, subtitle, textSize, caption, width, isLeftAlign, bitmapWidth);
        frameBitmap = Bitmap.createBitmap(textRenderer.getBitmap().getWidth(), textRenderer.getBitmap().getHeight(),
            Bitmap.Config.ARGB_8888);
        canvas = new Canvas(frameBitmap);
    }

    public void drawFrame(float progress) {
        textRenderer.setProgress(progress);
        Bitmap bitmap = textRenderer.getBitmap();
        frameBitmap.eraseColor(0);
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    public Bitmap getFrameBitmap() {
        if (progressFraction <= 1) {
            drawFrame(progressFraction);
        }
        // After the final frame is rendered the fraction is pushed to 1.1, so further calls skip
        // rendering until advance sets it back to 1.
        if (progressFraction == 1) {
            progressFraction += 0.1f;
        }
        return frameBitmap;
    }

    public void advance() {
        if (elapsed < totalMs) {
            elapsed += frameStepMs;
        }

        if (elapsed > totalMs) {
            elapsed = totalMs;
        }

        progressFraction = elapsed / totalMs;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(textRenderer.getBitmap(), 0, 0, null);
    }

    @Override
    public void setAlpha(int alpha) {}

    @Override
    public void setColorFilter(ColorFilter colorFilter) {}

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public long getDuration() {
        return totalMs;
    }

    public void reset() {
        // Jumps to the end of the timeline, not back to the start.
        elapsed = totalMs;
    }
}
