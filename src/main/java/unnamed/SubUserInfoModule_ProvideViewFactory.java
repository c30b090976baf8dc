/*
 * Dagger factory for AccountInfoPresenter: get() reads a UserView and a SubUserModel from their
 * providers and passes both to SubUserInfoModule.provideInfoView. Because the lookups repeat on
 * every call, each presenter is a new AccountInfoPresenterImpl built from whatever the providers
 * return at that moment.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubUserInfoModule_ProvideViewFactory implements Factory<AccountInfoPresenter> {
  private final SubUserInfoModule module;
  private final Provider<UserView> sourceProvider;
  private final Provider<SubUserModel> dependencyProvider;

  public SubUserInfoModule_ProvideViewFactory(
      SubUserInfoModule module,
      Provider<UserView> sourceProvider,
      Provider<SubUserModel> dependencyProvider) {
    // Active only under -ea; a null argument otherwise fails in get().
    assert module != null;
    this.module = module;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public AccountInfoPresenter get() {
    AccountInfoPresenter provided = module.provideInfoView(sourceProvider.get(), dependencyProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AccountInfoPresenter> create(
      SubUserInfoModule module,
      Provider<UserView> sourceProvider,
      Provider<SubUserModel> dependencyProvider) {
    return new SubUserInfoModule_ProvideViewFactory(module, sourceProvider, dependencyProvider);
  }
}
