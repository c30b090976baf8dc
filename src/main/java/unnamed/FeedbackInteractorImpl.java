package unnamed;

/**
 * Posts SuccessEvent or ErrorEvent for each field update.
 */
public class FeedbackInteractorImpl implements FeedbackInteractor {
  private FeedbackContract presenter;

  public FeedbackInteractorImpl(FeedbackContract presenter){
    this.presenter = presenter;
  }

  /**
   * The type argument is passed first, ahead of profile, to match the contract's order.
   */
  @Override public void updateUserField(String profile, int bowerIndex, String fieldValue) {
    presenter.updateUserField(bowerIndex, profile, fieldValue, new FeedbackContract.UpdateCallback() {
      @Override public void onSuccess() {
        AppEventBus.getInstance().post(new SuccessEvent());
      }

      @Override public void onError(ResultModel error) {
        AppEventBus.getInstance().post(new ErrorEvent(error));
      }
    });
  }
}
