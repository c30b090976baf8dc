/*
 * Handles the sub user profile screen. updateEmail and refreshUserProfile show a loading message
 * and call the model, and the model's answers come back as events on the EventBus. Those events
 * are received only between pause and stop. Each handler reloads the user when the request failed
 * and always hides the loading indicator.
 */
package unnamed;

import android.text.TextUtils;

import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.view_model.profile.UserProfileEntity;

public class UserProfilePresenterImpl implements SubUserPresenter {
  private SubUserProfileView view;
  private UserProfileModel model;

  public UserProfilePresenterImpl(SubUserProfileView view, UserProfileModel model) {
    this.view = view;
    this.model = model;
  }

  @Override public void pause() {
    EventBus.getDefault().register(this);
  }

  @Override public void stop() {
    EventBus.getDefault().unregister(this);
  }

  @Override public UserProfileEntity getUserProfile(long subUserId) {
    // Reads the profile synchronously from the model, with no loading state and no event.
    return model.getUserProfile(subUserId);
  }

  @Override public void updateEmail(User user, String inviteMessage) {
    view.showLoadingWithMessage();
    model.updateEmail(user, inviteMessage);
  }

  @Override public void refreshUserProfile(long subUserId) {
    view.showLoadingWithMessage();
    model.loadUserProfile(subUserId);
  }

  @Override public void resendInvitation(long subUserId) {
    // No loading indicator is shown here, although the InvitationEvent handler still calls
    // hideLoading.
    model.resendInvitation(subUserId);
  }

  /**
   * A successful load changes nothing else in the view; the loading indicator is hidden either way.
   */
  public void onEventMainThread(ProfileLoadEvent event) {
    if (!event.success) {
      view.reloadUser();
    }
    view.hideLoading();
  }

  public void onEventMainThread(InvitationEvent event) {
    if (!event.success) {
      view.reloadUser();
    } else if (!TextUtils.isEmpty(event.message)) {
      view.showToast(event.message);
    }
    view.hideLoading();
  }

  public void onEventMainThread(ProfileUpdateEvent event) {
    if (!event.success) {
      view.reloadUser();
    } else {
      // Unlike the invitation handler, a successful update passes the message to showToast even
      // when it is empty.
      view.showToast(event.message);
    }
    view.hideLoading();
  }

  @Override
  public void release() {
  }

  @Override
  public void play() {

  }
}
