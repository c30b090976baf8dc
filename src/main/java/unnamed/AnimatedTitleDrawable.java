/*
 * Renders an animated badge card with a title and a subtitle into one offscreen ARGB bitmap, which
 * is then painted as a Drawable. The constructor measures the title and subtitle text once and
 * sizes the frame around the badge column. It adds a strip on the right for the vertical title and
 * a band at the bottom for the subtitle. advance() steps the elapsed time by one frame's length
 * and turns it into a 0–1 progress, and getFrame() redraws the bitmap at that progress. draw()
 * only copies the last drawn bitmap, so getFrame() or drawFrame() must run before draw() can show
 * anything new.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Size;
import android.view.animation.Interpolator;

public class AnimatedTitleDrawable extends Drawable {

    private RollingNumberBitmap badge;
    private Bitmap frame;
    private Canvas frameCanvas;

    /**
     * Width of the badge column: the larger of the badge bitmap's width and the subtitle's
     * measured width, so the right-aligned subtitle fits inside it.
     */
    private int badgeWidth;

    private Typeface titleTypeface;
    private int titleSize;
    private String title;
    private int titleWidth;
    private int titleHeight;
    private int titlePadding;

    private Typeface subtitleTypeface;
    private int subtitleSize;
    private String subtitle;
    private int subtitleWidth;
    private int subtitleHeight;
    private int subtitlePadding;

    /**
     * Last progress computed by advance(), from 0 to 1; getFrame() draws at this value.
     */
    private float progress;
    private long durationMs;

    private double elapsedMs;
    /**
     * Length of one frame in milliseconds, e.g. 1000 / 30 ≈ 33.3; a frame rate of 0 makes it
     * infinite, so a single advance() reaches the end.
     */
    private double stepMs;

    private Interpolator interpolator;
    private Paint paint;

    public AnimatedTitleDrawable(int number, Typeface badgeTypeface, int digitCount,
                                 Typeface titleTypeface, int titleSize, String title,
                                 Typeface subtitleTypeface, int subtitleSize, String subtitle,
                                 int framesPerSecond, long duration, Interpolator interpolator) {


        badge = new RollingNumberBitmap(number, badgeTypeface, digitCount);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);

        // Title Setup
        this.titleTypeface = titleTypeface;
        this.titleSize = titleSize;
        this.title = title;

        Rect titleBounds = new Rect();
        paint.setTypeface(this.titleTypeface);
        paint.setTextSize(this.titleSize);
        // The bounds give the glyph height used to size the frame, while measureText gives the
        // advance width used for the scale pivots.
        paint.getTextBounds(this.title, 0, this.title.length(), titleBounds);
        this.titleWidth = (int) paint.measureText(this.title);
        this.titleHeight = titleBounds.height();
        this.titlePadding = 20;

        // Subtitle Setup
        this.subtitleTypeface = subtitleTypeface;
        this.subtitleSize = subtitleSize;
        this.subtitle = subtitle;

        Rect subtitleBounds = new Rect();
        paint.setTypeface(this.subtitleTypeface);
        paint.setTextSize(this.subtitleSize);
        paint.getTextBounds(this.subtitle, 0, this.subtitle.length(), subtitleBounds);
        this.subtitleWidth = (int) paint.measureText(this.subtitle);
        this.subtitleHeight = subtitleBounds.height();
        this.subtitlePadding = 20;

        Bitmap badgeBitmap = badge.getBitmap();

        this.badgeWidth = badgeBitmap.getWidth();
        // Widening to the subtitle width keeps the subtitle, which ends at x = badgeWidth, from
        // starting left of the bitmap.
        if (this.badgeWidth < this.subtitleWidth) {
            this.badgeWidth = this.subtitleWidth;
        }

        // The width adds a strip of titleHeight + titlePadding for the rotated title, and the
        // height adds the subtitle band under the badge.
        this.frame = Bitmap.createBitmap(
                this.badgeWidth + this.titleHeight + this.titlePadding,
                badgeBitmap.getHeight() + this.subtitleHeight + this.subtitlePadding,
                Bitmap.Config.ARGB_8888);
        this.frameCanvas = new Canvas(this.frame);

        this.durationMs = duration;
        this.stepMs = 1000.0 / framesPerSecond;
        this.elapsedMs = 0;
        this.interpolator = interpolator;
    }

    public void drawFrame(float progress) {
        // Only the badge follows the interpolated curve; the title and subtitle fade below uses
        // the raw progress.
        float time = interpolator.getInterpolation(progress);
        this.badge.drawProgress(time);

        // clear the frame
        this.frame.eraseColor(Color.TRANSPARENT);

        // draw the badge
        Bitmap badgeBitmap = this.badge.getBitmap();
        // Right-aligns the badge in its column, so a badge narrower than the subtitle leaves a gap
        // on its left.
        frameCanvas.drawBitmap(badgeBitmap, this.badgeWidth - badgeBitmap.getWidth(), 0, null);

        // draw the title if beyond 80% complete
        if (progress >= .8) {
            // Maps progress 0.8–1.0 onto 0–1, e.g. progress 0.9 gives scale 0.5 and alpha 127; the
            // same value scales and fades both texts.
            float scale = (progress - .8f) / .2f;

            // update alpha
            paint.setAlpha(Math.min((int)(255 * scale), 255));

            // draw title
            frameCanvas.save();
            // Anchor half a padding in from the right edge, at the top; after the -90 degree turn
            // the right-aligned title ends here and reads bottom to top down the strip.
            int x = frame.getWidth() - (this.titlePadding / 2);
            int y = 0;

            frameCanvas.rotate(-90, x, y);
            // The pivot sits half the title width before the anchor, so the title grows out of its
            // own middle.
            frameCanvas.scale(scale, scale, x - (this.titleWidth / 2), y);

            paint.setTypeface(this.titleTypeface);
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setTextSize(this.titleSize);
            frameCanvas.drawText(this.title, x, y, this.paint);

            frameCanvas.restore();

            // draw subtitle
            frameCanvas.save();
            x = this.badgeWidth;
            // Baseline sits below the badge; it adds subtitleHeight, matching how the frame height
            // was sized.
            y = badgeBitmap.getHeight() + this.subtitleHeight + this.subtitlePadding;

            // The pivot is the subtitle's horizontal middle on its baseline, so it grows up and
            // out from that point.
            frameCanvas.scale(scale, scale, x - (this.subtitleWidth / 2), y);

            paint.setTypeface(this.subtitleTypeface);
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setTextSize(this.subtitleSize);
            frameCanvas.drawText(this.subtitle, x, y, this.paint);

            frameCanvas.restore();
        }
    }

    public Bitmap getFrame() {
        // draw the current progress
        this.drawFrame(this.progress);
        return frame;
    }

    public void advance() {
        if (elapsedMs < durationMs) {
            elapsedMs += stepMs;
        }
        if (elapsedMs > durationMs) {
            elapsedMs = durationMs;
        }
        // Example: a 1000 ms duration at 30 fps reaches progress 1 after about 30 calls; the clamp
        // above keeps it at 1 on every later call.
        progress = ((float) elapsedMs) / durationMs;
    }

    public long getDuration() {
        return durationMs;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(frame, 0, 0, null);
    }

    @Override
    public void setAlpha(int alpha) {
        /// noop
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        /// noop
    }

    @Override
    public int getOpacity() {
        // Translucent because each frame is erased to transparent before drawing.
        return PixelFormat.TRANSLUCENT;
    }

    public Size getSize() {
        return new Size(frame.getWidth(), frame.getHeight());
    }
}
