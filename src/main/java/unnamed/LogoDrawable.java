/*
 * Drives a LogoRenderer through an 800 ms animation in fixed frame steps. advance adds one frame's
 * worth of milliseconds to the elapsed time, capped at the duration, and turns it into progress
 * from 0 to 1. getBitmap renders that progress and copies the result into a private bitmap, while
 * draw paints the renderer's own frame bitmap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public class LogoDrawable extends Drawable {
    private LogoRenderer renderer;
    private Paint paint;
    private Canvas canvas;
    private Bitmap bitmap;
    private float progress;
    private float step;
    private long duration;
    private float elapsed;


    public LogoDrawable(Context context, Typeface typeface, int textSize, int frameRate, String text, int toolbarSize) {
        // Milliseconds per frame: at 25 frames per second each advance adds 40 ms, so the 800 ms
        // run takes 20 advances.
        this.step = 1000.0f / frameRate;
        this.duration = 800;
        renderer = new LogoRenderer(context, typeface, textSize, text, toolbarSize);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xff2b3047);
        bitmap = Bitmap.createBitmap(renderer.getBitmap().getWidth(), renderer.getBitmap().getHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap bitmap = renderer.getBitmap();

        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    public long getDuration() {
        return duration;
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
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }

    public Bitmap getBitmap() {
        if (progress <= 1.0f) {
            drawProgress(progress);
        }
        // Once progress is exactly 1 it is pushed to 1.1 after rendering, so later calls skip
        // rendering and return the last frame until advance sets progress back to 1.
        if (progress == 1.0f) {
            progress = progress + 0.1f;
        }
        return bitmap;
    }

    public void advance() {
        if (elapsed < duration) {
            elapsed += step;
        }

        // Clamps the final step: at 7 frames per second the sixth step reaches about 857 ms and is
        // cut back to 800, so progress ends at exactly 1.
        if (elapsed > duration) {
            elapsed = duration;
        }
        progress = elapsed / duration;
    }

    public void finish() {
        // Progress itself is recomputed, as 1, only on the next advance.
        elapsed = duration;
    }
}
