/*
 * Declares account creation and the two events that implementations post to report its outcome.
 */
package unnamed;

public interface AddAccountInteractor {
  void addAccount(String email, String fname, String lname, long sid);

  void addAccountWithDetails(String email, String fname, String lname, String password, String passwordConfirm);

  /**
   * Carries the ResultModel that describes a failed request.
   */
  class ErrorEvent {
    private ResultModel error;

    public ErrorEvent(ResultModel error) {
      this.error = error;
    }

    public ResultModel getError(){
      return error;
    }
  }

  class SuccessEvent {
    public SuccessEvent(){

    }
  }
}
