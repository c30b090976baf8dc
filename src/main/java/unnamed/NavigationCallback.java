/*
 * Callback with no arguments for returning to the previous screen.
 */
package unnamed;

/** A screen that can be told to go back, as the settings presenter's view. */
public interface NavigationCallback {
    void goBack();
}
