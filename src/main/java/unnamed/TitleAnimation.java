/*
 * Forwards a title, subtitle, trail text, text size, frame rate and layout value to a
 * TitleDrawable and hands out that drawable. getDrawable renders the current frame into it before
 * returning it, advance moves its clock one frame, and dispose does nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Timed item for the title; it lasts as long as its title drawable runs.
 */
public class TitleAnimation extends TimedDrawableItem {
    private TitleDrawable drawable;

    public TitleAnimation(final Context context, Typeface typeface, String title, String subtitle, int textSize, String trailText, int frameRate, int toolbareSize) {
        drawable = new TitleDrawable(context, typeface, title, subtitle, textSize, trailText, frameRate, toolbareSize);
    }

    @Override
    public long getDuration() {
        return drawable.getDuration();
    }

    @Override
    public void dispose() {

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
}
