/*
 * Dagger factory for SharingMessagePresenter: get() reads the view and the data source from their
 * providers, in that order, and passes both to SharingMessageModule.provideMessage. Each call
 * repeats the lookups, so the result is a new presenter built from the providers' current values.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharingMessageModule_ProvideMessageFactory
    implements Factory<SharingMessagePresenter> {
  private final SharingMessageModule module;
  private final Provider<SharingMessageView> sourceProvider;
  private final Provider<SharingMessageDataSource> dependencyProvider;

  public SharingMessageModule_ProvideMessageFactory(
      SharingMessageModule module,
      Provider<SharingMessageView> sourceProvider,
      Provider<SharingMessageDataSource> dependencyProvider) {
    // These asserts apply only under -ea; otherwise a null argument is first noticed as a
    // NullPointerException in get().
    assert module != null;
    this.module = module;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public SharingMessagePresenter get() {
    SharingMessagePresenter provided = module.provideMessage(sourceProvider.get(), dependencyProvider.get());
    // A null presenter is rejected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SharingMessagePresenter> create(
      SharingMessageModule module,
      Provider<SharingMessageView> sourceProvider,
      Provider<SharingMessageDataSource> dependencyProvider) {
    return new SharingMessageModule_ProvideMessageFactory(module, sourceProvider, dependencyProvider);
  }
}
