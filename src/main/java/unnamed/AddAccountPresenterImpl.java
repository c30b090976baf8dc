/*
 * Each add call shows loading and then runs the interactor, whose outcome comes back as a
 * SuccessEvent or an ErrorEvent. The handlers end the progress and then report completion or the
 * exception. Registering in pause and unregistering in stop limit when those events can reach the
 * view.
 */
package unnamed;

/**
 * Forwards add-account calls to the interactor and reports the result back to the view through
 * EventBus events.
 */
public class AddAccountPresenterImpl implements AddAccountPresenter {
    private final AddAccountView view;

    private final AddAccountInteractor interactor;

    public AddAccountPresenterImpl(AddAccountView view, AddAccountInteractor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void addAccount(String email, String firstName, String lastName, long accountId) {
        // The view is told the request has started before the interactor is called.
        view.showLoading();
        interactor.addAccount(email, firstName, lastName, accountId);
    }

    @Override
    public void addAccountWithDetails(String email, String firstName, String lastName,
                                 String password, String passwordConfirm) {
        view.showLoading();
        // Loading is shown before the call here too, as in addAccount.
        interactor.addAccountWithDetails(email, firstName, lastName, password, passwordConfirm);
    }

    @Override
    public void play() {

    }

    @Override
    public void pause() {
        // Results arrive only while registered, between pause and stop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void stop() {
        // After this, result events are no longer delivered here, so a request still running when
        // the screen stops does not update the view.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void release() {

    }

    /**
     * onEventMainThread handlers are delivered by EventBus on the main thread. Both outcomes call
     * onProgress before the final callback.
     */
    public void onEventMainThread(AddAccountInteractor.SuccessEvent successEvent) {
        view.onProgress();
        view.onComplete();
    }

    public void onEventMainThread(AddAccountInteractor.ErrorEvent errorEvent) {
        view.onProgress();
        // The view receives only the exception carried by the event's error, not the error object
        // itself.
        view.onError(errorEvent.getError().getException());
    }
}
