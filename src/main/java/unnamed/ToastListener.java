/*
 * Two no-argument callbacks, one for each end of a toast's display.
 */
package unnamed;

/**
 * Told when an animated toast appears and when it goes away.
 */
public interface ToastListener {
    void onShown();

    void onDismissed();
}
