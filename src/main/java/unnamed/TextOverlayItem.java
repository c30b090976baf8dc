/*
 * Exposes a TextOverlayDrawable as a timed item: getDrawable renders the current frame before
 * returning the drawable, advance steps its timeline by one frame, and the duration is the
 * drawable's fixed 1360 ms.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public class TextOverlayItem extends TimedDrawableItem {
    private TextOverlayDrawable progressDrawable;

    @Override
    public long getDuration() {
        return progressDrawable.getDuration();
    }

    public TextOverlayItem(Context context, Typeface typeface, String title, String subtitle,
        int textSize, String caption, int width, int frameRate, boolean isLeftAlign, int bitmapWidth) {
        progressDrawable = new TextOverlayDrawable(context, typeface, title, subtitle, textSize, caption, width,
            frameRate, isLeftAlign, bitmapWidth);
    }

    @Override
    public Drawable getDrawable() {
        // render the current frame before handing out the drawable
        progressDrawable.getFrameBitmap();
        return progressDrawable;
    }

    @Override
    public void advance() {
        progressDrawable.advance();
    }

    public void reset() {
        // Moves the drawable to the end of its timeline, not the start.
        progressDrawable.reset();
    }

    @Override
    public void dispose() {

    }
}
