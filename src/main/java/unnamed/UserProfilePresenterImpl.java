package unnamed;

import android.text.TextUtils;

import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.view_model.profile.UserProfileEntity;

public class UserProfilePresenterImpl implements UserProfilePresenter {
  private UserProfileView2 view;
  private UserProfileView model;

  public UserProfilePresenterImpl(UserProfileView2 view, UserProfileView model) {
    this.view = view;
    this.model = model;
  }

  @Override public void onStart() {
    ean.a().a(this);
  }

  @Override public void onStop() {
    ean.a().b(this);
  }

  @Override public UserProfileEntity getProfile(long subUserId) {
    return model.getUserProfile(subUserId);
  }

  @Override public void saveProfile(User user, String inviteMessage) {
    view.showLoading();
    model.saveUserProfile(user, inviteMessage);
  }

  @Override public void refreshProfile(long subUserId) {
    view.showLoading();
    model.loadUserProfile(subUserId);
  }

  @Override public void clearProfile(long subUserId) {
    model.deleteUserProfile(subUserId);
  }

  /**
   * A successful load changes nothing in the view and leaves any loading indicator shown.
   */
  public void onEventMainThread(ProfileLoadEvent event) {
    if (event.failed) {
      view.showLoadError();
    }
  }

  public void onEventMainThread(InvitationEvent event) {
    if (event.failed) {
      view.showLoadError();
    } else if (!TextUtils.isEmpty(event.message)) {
      view.showMessage(event.message);
    }
    view.hideLoading();
  }

  public void onEventMainThread(ProfileUpdateEvent event) {
    if (event.failed) {
      view.showLoadError();
    } else {
      // Unlike invitations, the message is shown without an empty check.
      view.showMessage(event.message);
    }
    view.hideLoading();
  }

  @Override
  public void onDestroy() {
  }

  @Override
  public void onDestroyView() {

  }
}
