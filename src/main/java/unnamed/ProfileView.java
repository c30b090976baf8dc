/*
 * Callback contract only: the presenter calls these methods and the tab implements them.
 */
package unnamed;

/**
 * The profile tab as its presenter drives it: the profile was refreshed, and a refresh request
 * finished (either way).
 */
public interface ProfileView {
    void onProfileUpdated();

    void onUpdateCompleted();
}
