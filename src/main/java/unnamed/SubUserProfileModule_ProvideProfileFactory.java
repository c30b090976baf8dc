/*
 * Dagger factory for SubUserPresenter: get() reads a SubUserProfileView and a UserProfileModel
 * from their providers and passes them to SubUserProfileModule.provideProfile. Since both lookups
 * repeat per call, each presenter is a new UserProfilePresenterImpl built from the providers'
 * current results.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubUserProfileModule_ProvideProfileFactory implements Factory<SubUserPresenter> {
  private final SubUserProfileModule module;
  private final Provider<SubUserProfileView> sourceProvider;
  private final Provider<UserProfileModel> dependencyProvider;

  public SubUserProfileModule_ProvideProfileFactory(
      SubUserProfileModule module,
      Provider<SubUserProfileView> sourceProvider,
      Provider<UserProfileModel> dependencyProvider) {
    // Asserts apply only with -ea; a null argument otherwise fails in get().
    assert module != null;
    this.module = module;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public SubUserPresenter get() {
    SubUserPresenter provided = module.provideProfile(sourceProvider.get(), dependencyProvider.get());
    // A null presenter becomes NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SubUserPresenter> create(
      SubUserProfileModule module,
      Provider<SubUserProfileView> sourceProvider,
      Provider<UserProfileModel> dependencyProvider) {
    return new SubUserProfileModule_ProvideProfileFactory(module, sourceProvider, dependencyProvider);
  }
}
