/*
 * Saves or clears the user through a UserSaveRepository and turns the save result into event bus
 * posts.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.net.response.BaseResponse;

import javax.inject.Inject;

public class UserSaveInteractorImpl implements UserSaveInteractor {
  UserSaveRepository repository;

  @Inject
  public UserSaveInteractorImpl(UserSaveRepository repository){
    if(repository == null){
      throw new IllegalArgumentException("mRespository can not be null!");
    }
    this.repository = repository;
  }

  /**
   * One shared callback serves every saveUser call, posting SuccessEvent on success and ErrorEvent
   * with the ResultModel on failure.
   */
  UserSaveRepository.SaveCallback callback = new UserSaveRepository.SaveCallback() {
    @Override public void onSuccess(BaseResponse response) {
      AppEventBus.getInstance().post(new SuccessEvent());
    }

    @Override public void onError(ResultModel error) {
      AppEventBus.getInstance().post(new ErrorEvent(error));
    }
  };

  /**
   * Clearing passes no callback, so it posts no events.
   */
  @Override public void clearUserData() {
    repository.clearUserData();
  }

  @Override public void saveUser(User user) {
    repository.saveUser(user, callback);
  }
}
