package unnamed;

/**
 * Forwards tracking calls to the interactor and reports the result back to the view through
 * EventBus events.
 */
public class ShareEventPresenter implements AddAccountPresenter {
    private final AddAccountView shareView;

    private final AddAccountInteractor shareInteractor;

    public ShareEventPresenter(AddAccountView shareView, AddAccountInteractor shareInteractor) {
        this.shareView = shareView;
        this.shareInteractor = shareInteractor;
    }

    @Override
    public void addAccount(String eventType, String action, String summaryMetrics, long fileId) {
        // The view is told the request has started before the interactor is called.
        shareView.showLoading();
        shareInteractor.addAccount(eventType, action, summaryMetrics, fileId);
    }

    @Override
    public void addAccountWithDetails(String eventType, String action, String label,
                                 String location, String extrasJsonString) {
        shareView.showLoading();
        shareInteractor.addAccountWithDetails(eventType, action, label, location, extrasJsonString);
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
        shareView.onProgress();
        shareView.onComplete();
    }

    public void onEventMainThread(AddAccountInteractor.ErrorEvent errorEvent) {
        shareView.onProgress();
        shareView.onError(errorEvent.getError().getException());
    }
}
