/*
 * Request side of a password change: changePassword returns nothing, and listeners learn the
 * result from a SuccessEvent or ErrorEvent that the implementation posts on the event bus.
 */
package unnamed;

/**
 * Result of a password change is reported through the nested events, not a return value.
 */
public interface ChangePwdInteractor {

  /**
   * <p>Called to send request to Server for change password.</p>
   * @param oldPwd the old password
   * @param newPwd the new password
   * @param retypePwd retype the new password
   */
  void changePassword(String oldPwd, String newPwd, String retypePwd);

  /**
   * Occurred when password was changed successfully;
   */
  class SuccessEvent {
    public SuccessEvent() {
    }
  }

  /**
   * Carries the failure result from the change-password request.
   */
  class ErrorEvent {
    /**
     * Holds whatever result the failed request handed back; set once in the constructor and only
     * read after that.
     */
    private ResultModel error;

    public ErrorEvent(ResultModel error) {
      this.error = error;
    }

    public ResultModel getError() {
      return error;
    }
  }
}
