/*
 * Carries one final flag fixed at construction, read directly because there is no getter.
 */
package unnamed;

/**
 * Posted when the day report list enters (hide) or leaves edit mode, so the screen hides or shows
 * its delete text.
 */
public class ModeChangeEvent {
    public final boolean hide;

    public ModeChangeEvent(boolean hide) {
        this.hide = hide;
    }
}
