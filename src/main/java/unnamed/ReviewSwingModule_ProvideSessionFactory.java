/*
 * Dagger factory for ReviewSwingImageView: each get() fetches a ShareView from its provider and
 * hands it to ReviewSwingModule.provideSession, so every call yields a new helper object.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReviewSwingModule_ProvideSessionFactory implements Factory<ReviewSwingImageView> {
  private final ReviewSwingModule module;
  private final Provider<ShareView> dependencyProvider;

  public ReviewSwingModule_ProvideSessionFactory(
      ReviewSwingModule module, Provider<ShareView> dependencyProvider) {
    // Assertions only run with -ea; without them a null argument fails on the first get().
    assert module != null;
    this.module = module;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public ReviewSwingImageView get() {
    ReviewSwingImageView provided = module.provideSession(dependencyProvider.get());
    // Null results become NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ReviewSwingImageView> create(
      ReviewSwingModule module, Provider<ShareView> dependencyProvider) {
    return new ReviewSwingModule_ProvideSessionFactory(module, dependencyProvider);
  }
}
