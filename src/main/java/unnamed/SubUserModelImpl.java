/*
 * Passes each SubUserModel call unchanged to the SubUserCallbacks object given at construction,
 * with no checks, threading or state of its own.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.User;

/**
 * The sub user form's state changes, each handed to the server calls: a new user is added on the
 * server (SubUserAddEvent), an edited one is updated there as the goals screen updates it, a
 * removed one is deleted (SubUserDeleteEvent).
 */
public class SubUserModelImpl implements SubUserModel {
  /**
   * Every method hands off to the method of the same name on this object.
   */
  private final SubUserCallbacks callbacks;

  public SubUserModelImpl(SubUserCallbacks callbacks) {
    this.callbacks = callbacks;
  }

  @Override
  public void deleteSubUser(long userId) {
    callbacks.deleteSubUser(userId);
  }

  @Override
  public void addSubUser(User user) {
    callbacks.addSubUser(user);
  }

  @Override
  public void updateSubUser(User user) {
    callbacks.updateSubUser(user);
  }

  @Override
  public void saveSubUser(User user) {
    callbacks.saveSubUser(user);
  }
}
