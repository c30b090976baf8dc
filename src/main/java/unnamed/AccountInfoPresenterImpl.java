/*
 * Passes sub-user add, update, save and remove to the model and gets the outcome back through
 * EventBus. Update and remove raise a loading indicator, and the add or delete event that follows
 * hides it and reports the result. Events reach this presenter only between pause, which registers
 * it, and stop, which unregisters it.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.User;

public class AccountInfoPresenterImpl implements AccountInfoPresenter {
  private UserView view;

  private SubUserModel model;

  public AccountInfoPresenterImpl(UserView view, SubUserModel model) {
    this.view = view;
    this.model = model;
  }

  @Override public void pause() {
    EventBus.getDefault().register(this);
  }

  @Override public void stop() {
    EventBus.getDefault().unregister(this);
  }

  @Override public void addUser(User user) {
    model.addSubUser(user);
  }

  /**
   * Shows loading and expects a sub user event to hide it; if none arrives, the indicator stays
   * up.
   */
  @Override public void updateUser(User user) {
    view.showLoading();
    model.updateSubUser(user);
  }

  @Override public void saveUser(User user) {
    model.saveSubUser(user);
  }

  @Override public void removeUser(long id) {
    view.showLoading();
    model.deleteSubUser(id);
  }

  /**
   * Both user events hide the loading shown by updateUser or removeUser.
   */
  public void onEventMainThread(SubUserAddEvent event) {
    view.hideLoading();
    view.onSaveResult(event.message, event.success);
  }

  /**
   * Handled like the add event, so a delete's message and success flag reach the view the same
   * way.
   */
  public void onEventMainThread(SubUserDeleteEvent event) {
    view.hideLoading();
    view.onSaveResult(event.message, event.success);
  }

  @Override
  public void release() {
  }

  @Override
  public void play() {

  }
}
