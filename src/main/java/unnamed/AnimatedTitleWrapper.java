/*
 * Adapts AnimatedTitleDrawable to the TimedDrawableItem interface, forwarding duration, frame
 * stepping and size to the single drawable it builds from the same arguments.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Size;
import android.view.animation.Interpolator;

public class AnimatedTitleWrapper extends TimedDrawableItem {

    private AnimatedTitleDrawable drawable;

    public AnimatedTitleWrapper(int badgeNumber, Typeface badgeTypeface, int digitCount,
                         Typeface titleTypeface, int titleSize, String title,
                         Typeface subtitleTypeface, int subtitleSize, String subtitle,
                         int framesPerSecond, long duration, Interpolator interpolator) {
        super();

        this.drawable = new AnimatedTitleDrawable(badgeNumber, badgeTypeface, digitCount,
                titleTypeface, titleSize, title,
                subtitleTypeface, subtitleSize, subtitle,
                framesPerSecond, duration, interpolator);
    }

    @Override
    public long getDuration() {
        return this.drawable.getDuration();
    }

    @Override
    public Drawable getDrawable() {
        // Redraws the bitmap at the current progress first, because the drawable's draw() only
        // copies the last rendered frame.
        this.drawable.getFrame();
        return drawable;
    }

    @Override
    public void advance() {
        // Each call moves the animation one frame; progress stops at 1 once the duration is
        // reached.
        this.drawable.advance();
    }

    /**
     * Nothing to let go: the title drawable holds no resources of its own.
     */
    @Override
    public void dispose() {

    }

    public Size getSize() {
        return this.drawable.getSize();
    }
}
