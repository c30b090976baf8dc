/*
 * Binds the sub-user info types: the constructor's UserView is returned unchanged,
 * SubUserModelImpl wraps SubUserCallbacks from outside the module, and AccountInfoPresenterImpl
 * takes the view plus that model.
 */
package unnamed;

import dagger.Provides;

@dagger.Module
public class SubUserInfoModule {

  private UserView source;

  public SubUserInfoModule(UserView source) {
    this.source = source;
  }

  @Provides
  public UserView provideInfoSource() {
    return source;
  }

  @Provides
  public AccountInfoPresenter provideInfoView(UserView source, SubUserModel state) {
    return new AccountInfoPresenterImpl(source, state);
  }

  @Provides
  public SubUserModel providePresenter(SubUserCallbacks create) {
    return new SubUserModelImpl(create);
  }

}
