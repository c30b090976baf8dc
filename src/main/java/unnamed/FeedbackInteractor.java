package unnamed;

/**
 * Updates one profile field; the outcome is posted as the nested events.
 */
public interface FeedbackInteractor {
  void updateUserField(String profile, int type, String fieldValue);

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
