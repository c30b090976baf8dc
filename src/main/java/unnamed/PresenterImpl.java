package unnamed;

import com.ixbetia.eagle.data.dao.User;

/**
 * The sub user form's state changes, each handed to the server calls; their outcome comes back
 * as SubUserAddEvent or SubUserDeleteEvent.
 */
public class PresenterImpl implements UserStateView {
  private final SubUserCallbacks callbacks;

  public PresenterImpl(SubUserCallbacks callbacks) {
    this.callbacks = callbacks;
  }

  @Override
  public void selectUserById(long userId) {
    callbacks.deleteSubUser(userId);
  }

  @Override
  public void selectUser(User user) {
    callbacks.addSubUser(user);
  }

  @Override
  public void activateUser(User user) {
    callbacks.updateSubUser(user);
  }

  @Override
  public void deactivateUser(User user) {
    callbacks.inviteUser(user);
  }
}
