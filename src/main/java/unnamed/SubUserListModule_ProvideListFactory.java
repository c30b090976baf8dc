/*
 * Dagger factory for SubUserListPresenter: get() fetches the SubUserView and the SubUserDataSource
 * from their providers, left to right, and passes them to SubUserListModule.provideUserList. The
 * lookups happen on every call, so each presenter is built fresh from the providers' current
 * results.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubUserListModule_ProvideListFactory implements Factory<SubUserListPresenter> {
  private final SubUserListModule module;
  private final Provider<SubUserView> sourceProvider;
  private final Provider<SubUserDataSource> dependencyProvider;

  public SubUserListModule_ProvideListFactory(
      SubUserListModule module,
      Provider<SubUserView> sourceProvider,
      Provider<SubUserDataSource> dependencyProvider) {
    // Enforced only when assertions are enabled; a null argument otherwise fails in get().
    assert module != null;
    this.module = module;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public SubUserListPresenter get() {
    SubUserListPresenter provided = module.provideUserList(sourceProvider.get(), dependencyProvider.get());
    // Null presenters are rejected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SubUserListPresenter> create(
      SubUserListModule module,
      Provider<SubUserView> sourceProvider,
      Provider<SubUserDataSource> dependencyProvider) {
    return new SubUserListModule_ProvideListFactory(module, sourceProvider, dependencyProvider);
  }
}
