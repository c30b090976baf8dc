/*
 * Runs the password-reset screen: resetPassword shows loading and asks the interactor, and the
 * interactor's success or error event later hides loading and either resets the view or shows the
 * exception.
 */
package unnamed;

public class PasswordResetPresenter implements ResetPasswordPresenter {


    private final ForgotPasswordInteractor interactor;

    private final PasswordResetView resetView;


    public PasswordResetPresenter(PasswordResetView resetView, ForgotPasswordInteractor interactor){
        this.resetView = resetView;
        this.interactor = interactor;
    }

    @Override
    public void play() {

    }

    @Override
    public void pause() {
        // Registration happens here and is undone in stop, so result events reach this presenter
        // only in between.
        EventBus.getDefault().register(this);
    }

    @Override
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void release() {

    }
    @Override
    public void resetPassword(String message) {
        resetView.showLoading();
        interactor.requestPasswordReset(message);
    }

    public void onEventMainThread(ForgotPasswordInteractor.SuccessEvent event){
        resetView.hideLoading();
        resetView.resetView();
    }

    public void onEventMainThread(ForgotPasswordInteractor.ErrorEvent event){
        resetView.hideLoading();
        Exception e = event.getError().getException();
        resetView.showError(e);

    }
}
