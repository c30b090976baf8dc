/*
 * Handles a password change by passing the old, new and repeated password to an interactor, then
 * turns the interactor's success or error events from the default EventBus into calls on the view.
 * The onEvent methods are registered in pause() and unregistered in stop(), so they handle events
 * only between those two calls.
 */
package unnamed;

import javax.inject.Inject;

public class ChangePwdPresenter implements ChangePasswordPresenter{
    private final ChangePasswordView changePwdView;

    private ChangePwdInteractor changePwdInteractor;

    @Inject
    public ChangePwdPresenter(ChangePasswordView changePwdView, ChangePwdInteractor changePwdInteractor) {

        // The interactor is required, but the view is stored without a check.
        if (changePwdInteractor == null) {
            throw new IllegalArgumentException("ChangePwdInteractor can not be null!");
        }
        this.changePwdView = changePwdView;
        this.changePwdInteractor = changePwdInteractor;
    }

    @Override
    public void changePassword(String oldPwd, String newPwd, String repeatPwd) {

        changePwdView.onSuccess();

        changePwdInteractor.changePassword(oldPwd,newPwd,repeatPwd);

    }

    @Override
    public void pause() {
            EventBus.getDefault().register(this);
    }

    @Override
    public void stop() {
        EventBus.getDefault().unregister(this);
    }


    public void onEvent(ChangePwdInteractor.SuccessEvent successEvent) {
        changePwdView.dismissLoading();
        changePwdView.onFinish();
    }

    public void onEvent(ChangePwdInteractor.ErrorEvent errorEvent) {
        changePwdView.dismissLoading();
        // The view gets the exception held inside the event's error object, not the error object
        // itself.
        changePwdView.onFailure(errorEvent.getError().getException());
    }

    @Override
    public void play() {

    }

    @Override
    public void release() {

    }
}
