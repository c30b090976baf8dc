package unnamed;

/**
 * Posts SuccessEvent or ErrorEvent for each reset request.
 */
public class ForgotPasswordInteractor implements ForgotPasswordView {
  private final ResetPasswordContract repository;

  public ForgotPasswordInteractor(ResetPasswordContract repository) {
    this.repository = repository;
  }

  @Override public void requestPasswordReset(String email) {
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
