/*
 * Errors arrive as an Exception, so the view decides for itself what message to show.
 */
package unnamed;

/** The password reset screen: shows progress, clears itself on success and shows an error. */
public interface PasswordResetView {
    void showLoading();

    void hideLoading();

    void resetView();

    void showError(Exception e);
}
