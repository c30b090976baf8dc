/*
 * Bridges the repository callback to the app bus: each outcome becomes one posted event, so the
 * presenter listens on the bus instead of holding a callback.
 */
package unnamed;

/**
 * Posts SuccessEvent or ErrorEvent for each feedback sent.
 */
public class FeedbackInteractorImpl implements FeedbackInteractor {
  private FeedbackContract repository;

  public FeedbackInteractorImpl(FeedbackContract repository){
    this.repository = repository;
  }

  /**
   * The type argument is passed first, ahead of feedback, to match the contract's order.
   */
  @Override public void sendFeedback(String feedback, int type, String product) {
    // Events are posted on whatever thread the repository calls back on, and the callback keeps no
    // reference to the caller.
    repository.sendFeedback(type, feedback, product, new FeedbackContract.UpdateCallback() {
      @Override public void onSuccess() {
        AppEventBus.getInstance().post(new SuccessEvent());
      }

      @Override public void onError(ResultModel error) {
        AppEventBus.getInstance().post(new ErrorEvent(error));
      }
    });
  }
}
