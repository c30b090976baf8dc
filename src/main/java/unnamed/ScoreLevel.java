/*
 * Holds the screen through a WeakReference, so getOwner returns null before any register call,
 * after reset, or once the screen has been garbage collected. enabled is a plain public flag.
 */
package unnamed;

import java.lang.ref.WeakReference;

/**
 * The main screen's score level state: the screen registered with it while open, and whether
 * the level display is switched on. Reset when the user signs out.
 */
public abstract class ScoreLevel {
    public boolean enabled;
    private WeakReference<Object> owner;

    public void register(Object screen) {
        owner = new WeakReference<>(screen);
    }

    public Object getOwner() {
        return owner == null ? null : owner.get();
    }

    public void reset() {
        enabled = false;
        owner = null;
    }
}
