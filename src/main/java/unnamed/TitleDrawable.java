/*
 * Steps a TitleRenderer through a 500 ms animation at a fixed frame rate, with the same clock as
 * LogoDrawable but no finish method. advance adds one frame's time, capped at the duration, and
 * sets progress to elapsed / duration. getBitmap renders that progress and copies it into a
 * private bitmap, while draw paints the renderer's frame directly.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public class TitleDrawable extends Drawable {
    private TitleRenderer renderer;
    private Canvas canvas;
    private Bitmap bitmap;
    private float progress;
    private float step;
    private long duration;
    private float elapsed;

    public TitleDrawable(Context context, Typeface typeface, String primaryText, String secondaryText, int textSize, String tertiaryText, int frameRate, int toolbarLayout) {
        // At 20 frames per second each step is 50 ms, so the 500 ms run takes 10 advances.
        this.step = 1000.0f / frameRate;
        this.duration = 500;
        renderer = new TitleRenderer(context, typeface, primaryText, secondaryText, textSize, tertiaryText, toolbarLayout);
        bitmap = Bitmap.createBitmap(renderer.getBitmap().getWidth(), renderer.getBitmap().getHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap bitmap = renderer.getBitmap();

        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public void drawProgress(float dt) {
        renderer.renderProgress(dt);
        Bitmap bitmap = renderer.getBitmap();
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    public long getDuration() {
        return duration;
    }

    public Bitmap getBitmap() {
        if (progress <= 1.0f) {
            drawProgress(progress);
        }
        // A progress of exactly 1 becomes 1.1 after rendering, so repeated calls without an
        // advance in between reuse the final frame.
        if (progress == 1.0f) {
            progress = progress + 0.1f;
        }
        return bitmap;
    }

    public void advance() {
        if (elapsed < duration) {
            elapsed += step;
        }

        if (elapsed > duration) {
            elapsed = duration;
        }
        progress = elapsed / duration;
    }
}
