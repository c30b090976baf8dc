/*
 * Binds the sub-user profile types: the constructor's SubUserProfileView is returned unchanged,
 * ProfileMapperImpl wraps a SubUserInvitationRepository from outside the module, and
 * UserProfilePresenterImpl combines the view with that model.
 */
package unnamed;

import dagger.Provides;

@dagger.Module
public class SubUserProfileModule {

  private SubUserProfileView source;

  public SubUserProfileModule(SubUserProfileView source) {
    this.source = source;
  }

  @Provides
  public SubUserProfileView provideProfileSource() {
    return source;
  }

  @Provides
  public SubUserPresenter provideProfile(SubUserProfileView source, UserProfileModel mapper) {
    return new UserProfilePresenterImpl(source, mapper);
  }

  @Provides
  public UserProfileModel provideProfileMapper(SubUserInvitationRepository create) {
    return new ProfileMapperImpl(create);
  }
}
