/*
 * Turns the reset-password repository callback into app-bus events, one per request, posted on the
 * thread the repository calls back on.
 */
package unnamed;

/**
 * Posts SuccessEvent or ErrorEvent for each reset request.
 */
public class ForgotPasswordInteractorImpl implements ForgotPasswordInteractor {
  private final ResetPasswordContract repository;

  public ForgotPasswordInteractorImpl(ResetPasswordContract repository) {
    this.repository = repository;
  }

  @Override public void requestPasswordReset(String email) {
    // The email goes to the repository as given; no format or empty check happens here.
    repository.resetPassword(email, new ResetPasswordContract.ResetPasswordCallback() {
      @Override public void onSuccess() {
        AppEventBus.getInstance().post(new SuccessEvent());
      }

      @Override public void onFailure(ResultModel error) {
        AppEventBus.getInstance().post(new ErrorEvent(error));
      }
    });
  }
}
