/*
 * Both operations return void, so callers learn the outcome only from a SuccessEvent or an
 * ErrorEvent. An ErrorEvent wraps the ResultModel passed to its constructor.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.User;

/**
 * Saves or clears user data; the result is posted as the nested events.
 */
public interface UserSaveInteractor {

  void saveUser(User user);

  void clearUserData();

  //occurred when save action was successful.
  class SuccessEvent {
  }

  /**
   * Has no getter, so receivers cannot read the error.
   */
  class ErrorEvent {
    private ResultModel error;

    public ErrorEvent(ResultModel error) {
      this.error = error;
    }
  }
}
