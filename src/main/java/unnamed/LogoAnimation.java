/*
 * Wraps a LogoDrawable as a timed item whose duration is the drawable's. advance moves the
 * drawable's clock forward one frame, getDrawable renders the current frame before returning it,
 * and finish sets the drawable's elapsed time to the full duration. dispose does nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public class LogoAnimation extends TimedDrawableItem {
    private LogoDrawable drawable;

    public LogoAnimation(Context context, Typeface typeface, int textSize, int frameRate, String text, int toolbarSize) {
        drawable = new LogoDrawable(context, typeface, textSize, frameRate, text, toolbarSize);
    }

    @Override
    public void dispose() {

    }

    @Override
    public long getDuration() {
        return drawable.getDuration();
    }

    @Override
    public Drawable getDrawable() {
        drawable.getBitmap();
        return drawable;
    }

    @Override
    public void advance() {
        drawable.advance();
    }

    public void finish() {
        drawable.finish();
    }
}
