/*
 * Bridges the repository's callback style to the event bus: every changePassword call hands the
 * same callback to the repository, and that callback turns success or failure into a posted event.
 */
package unnamed;

import javax.inject.Inject;

/**
 * Forwards password changes to the repository and posts the outcome on the event bus.
 */
public class ChangePwdInteractorImpl implements ChangePwdInteractor {
  private ChangePasswordContract repository;

  @Inject
  public ChangePwdInteractorImpl(ChangePasswordContract repository){
    // Fails fast on injection so a later call cannot hit a null repository.
    if(repository == null){
      throw new IllegalArgumentException("ChangePwdRepository can not be null!");
    }
    this.repository = repository;
  }

  /**
   * Field initialisers run before the constructor body, so callback is never null here even though
   * it is declared further down.
   */
  @Override public void changePassword(String oldPwd, String newPwd, String retypePwd) {
    repository.changePassword(oldPwd, newPwd, retypePwd, callback);
  }

  /**
   * One shared callback instance serves every changePassword call.
   */
  public ChangePasswordContract.ChangePasswordCallback callback = new ChangePasswordContract.ChangePasswordCallback() {
    // Events carry nothing that identifies the request, so with overlapping calls a subscriber
    // cannot tell which request an event answers.
    @Override public void onSuccess() {
      AppEventBus.getInstance().post(new SuccessEvent());
    }

    @Override public void onError(ResultModel error) {
      AppEventBus.getInstance().post(new ErrorEvent(error));
    }
  };
}
