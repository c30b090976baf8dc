/*
 * Forwards every call unchanged to the repository given at construction and adds no caching,
 * checks or threading of its own. getUserProfile returns the repository's answer as it is, null
 * included. The other three methods return nothing, so any result of the work they start must come
 * from the repository's side.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.view_model.profile.UserProfileEntity;

/**
 * The sub user profile model over the invitation repository: the stored profile, its reload,
 * the sync invitation and its resend. Outcomes come back as ProfileLoadEvent, ProfileUpdateEvent
 * and InvitationEvent.
 */
public class ProfileMapperImpl implements UserProfileModel {
  private final SubUserInvitationRepository repository;

  public ProfileMapperImpl(SubUserInvitationRepository repository) {
    this.repository = repository;
  }

  @Override
  public UserProfileEntity getUserProfile(long userId) {
    return repository.getUserProfile(userId);
  }

  /** Fetches the profile from the server. */
  @Override
  public void loadUserProfile(long userId) {
    repository.fetchSubUserProfile(userId);
  }

  /** Sends the sync invitation to the given email. */
  @Override
  public void updateEmail(User user, String note) {
    repository.updateEmail(user, note);
  }

  /** Sends the invitation again. */
  @Override
  public void resendInvitation(long userId) {
    repository.resendInvitation(userId);
  }
}
