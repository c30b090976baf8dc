/*
 * Shows progress, hands the submission to the interactor, and waits for its SuccessEvent or
 * ErrorEvent on the app bus to hide progress and report the result. It is registered only between
 * pause, which registers it, and stop, which unregisters it, so a result posted outside that
 * window is not received here.
 */
package unnamed;

/**
 * Sends a feedback and turns the bus success or error events back into view state.
 */
public class FeedBackPresenterImpl implements FeedBackPresenter {

    private FeedbackView view;
    private FeedbackInteractor interactor;

    public FeedBackPresenterImpl(FeedbackView pView, FeedbackInteractor pInteractor) {
        view = pView;
        interactor = pInteractor;
    }

    @Override
    public void sendFeedBack(String feedback, int type, String product) {

        view.showProgress();

        interactor.sendFeedback(feedback, type, product);
    }

    @Override
    public void pause() {

        AppEventBus.getInstance().register(this);
    }

    @Override
    public void play() {

    }

    @Override
    public void stop() {

        AppEventBus.getInstance().unregister(this);
    }

    @Override
    public void release() {

    }

    /**
     * Picked up by the bus by name and parameter type; the parameter type decides which outcome
     * arrives here.
     */
    public void onEventMainThread(FeedbackInteractor.SuccessEvent event) {

        view.hideProgress();
        view.onSubmitSuccess();
    }

    public void onEventMainThread(FeedbackInteractor.ErrorEvent event) {

        view.hideProgress();
        // Assumes the error event always carries a non-null error; otherwise this line throws.
        view.onSubmitError(event.getError().getException());
    }
}
