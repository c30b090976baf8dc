/*
 * Holds only void callbacks, so the presenter pushes state to the screen and never reads any back
 * from it.
 */
package unnamed;

/**
 * The sub user profile screen as its presenter drives it: a loading indicator, a message and a
 * reload of the stored user.
 */
public interface SubUserProfileView {
    void showLoadingWithMessage();

    void hideLoading();

    void reloadUser();

    void showToast(String msg);
}
