/*
 * SuccessEvent carries nothing and ErrorEvent wraps the repository's ResultModel, so bus
 * subscribers tell the outcomes apart by class.
 */
package unnamed;

/**
 * Requests a reset email; the result is posted as the nested events.
 */
public interface ForgotPasswordInteractor {

  void requestPasswordReset(String email);

  class SuccessEvent{
    public SuccessEvent(){

    }
  }

  class ErrorEvent{
    private ResultModel error;

    public ErrorEvent(ResultModel error){
      this.error = error;
    }

    public ResultModel getError(){
      return error;
    }
  }
}
