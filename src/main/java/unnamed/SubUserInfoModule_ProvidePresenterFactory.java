/*
 * Dagger factory that passes the SubUserCallbacks provider's value to
 * SubUserInfoModule.providePresenter and returns the resulting SubUserModel, so each call yields a
 * new SubUserModelImpl.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for SubUserModel; resolves the callbacks on each get().
 */
public final class SubUserInfoModule_ProvidePresenterFactory implements Factory<SubUserModel> {
  private final SubUserInfoModule module;
  private final Provider<SubUserCallbacks> dependencyProvider;

  public SubUserInfoModule_ProvidePresenterFactory(
      SubUserInfoModule module, Provider<SubUserCallbacks> dependencyProvider) {
    // Asserts hold only under -ea; a null module or provider otherwise fails on the first get().
    assert module != null;
    this.module = module;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public SubUserModel get() {
    SubUserModel provided = module.providePresenter(dependencyProvider.get());
    // Null is rejected with NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SubUserModel> create(
      SubUserInfoModule module, Provider<SubUserCallbacks> dependencyProvider) {
    return new SubUserInfoModule_ProvidePresenterFactory(module, dependencyProvider);
  }
}
