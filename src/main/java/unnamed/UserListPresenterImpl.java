package unnamed;

import com.ixbetia.eagle.data.dao.User;

public class UserListPresenterImpl implements AccountInfoPresenter {
  private UserView view;

  private UserStateView model;

  public UserListPresenterImpl(UserView view, UserStateView model) {
    this.view = view;
    this.model = model;
  }

  @Override public void onStart() {
    ean.a().a(this);
  }

  @Override public void onStop() {
    ean.a().b(this);
  }

  @Override public void selectUser(User user) {
    model.selectUser(user);
  }

  /**
   * Shows loading and expects a sub user event to hide it; if none arrives, the indicator stays
   * up.
   */
  @Override public void updateUser(User user) {
    view.showLoading();
    model.activateUser(user);
  }

  @Override public void deleteUser(User user) {
    model.deactivateUser(user);
  }

  @Override public void selectUserById(long id) {
    view.showLoading();
    model.selectUserById(id);
  }

  /**
   * Both user events hide the loading shown by updateUser or selectUserById.
   */
  public void onEventMainThread(SubUserAddEvent event) {
    view.hideLoading();
    view.onSubUserAdded(event.masterId, event.subUserId);
  }

  public void onEventMainThread(SubUserDeleteEvent event) {
    view.hideLoading();
    view.onSubUserDeleted(event.masterId, event.subUserId);
  }

  @Override
  public void onDestroy() {
  }

  @Override
  public void onDestroyView() {

  }
}
