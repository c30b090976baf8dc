/*
 * Declares a view's loading indicator and flagged result and error messages.
 */
package unnamed;

public interface StatusView {
  void showLoading();

  void hideLoading();

  void showMessage(int flag, String result);

  void showErrorMessage(int flag, String errorMessage);
}
