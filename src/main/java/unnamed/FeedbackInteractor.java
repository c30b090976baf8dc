/*
 * ErrorEvent wraps the repository's ResultModel unchanged and SuccessEvent carries nothing, so
 * subscribers tell the outcomes apart by class.
 */
package unnamed;

/**
 * Sends one feedback; the outcome is posted as the nested events.
 */
public interface FeedbackInteractor {
  void sendFeedback(String feedback, int type, String product);

  class ErrorEvent{
    private ResultModel error;

    public ErrorEvent(ResultModel error){
      this.error = error;
    }

    public ResultModel getError(){
      return error;
    }
  }

  class SuccessEvent{
    public SuccessEvent(){

    }
  }
}
