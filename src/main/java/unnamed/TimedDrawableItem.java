/*
 * Declares only abstract members, so frame state, stepping and timing all live in subclasses, and
 * placement comes from Effect.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * An overlay drawn over a run of video frames: it lasts getDuration, advance moves it one frame
 * on, getDrawable gives the current frame and dispose lets its resources go. As a video effect it
 * is placed by its matrix and time range.
 */
public abstract class TimedDrawableItem extends Effect {

    public abstract long getDuration();

    public abstract Drawable getDrawable();

    public abstract void advance();

    public abstract void dispose();
}
