package unnamed;

import android.graphics.drawable.Drawable;

/**
 * An overlay drawn over a run of video frames: it lasts getDuration, advance moves it one frame
 * on, getDrawable gives the current frame and dispose lets its resources go.
 */
public abstract class TimedDrawableItem {

    public abstract long getDuration();

    public abstract Drawable getDrawable();

    public abstract void advance();

    public abstract void dispose();
}
