/*
 * Three callbacks: show or hide a loading indicator, and close the screen.
 */
package unnamed;

/**
 * A screen that edits a user's profile, as the edit presenter drives it.
 */
public interface UserEditView {
    void showLoading();

    void hideLoading();

    void finishView();
}
