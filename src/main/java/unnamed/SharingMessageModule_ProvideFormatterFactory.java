/*
 * Dagger factory that builds a SharingMessageDataSource by passing the repository provider's value
 * to SharingMessageModule.provideFormatter; the repository is fetched anew on every get().
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharingMessageModule_ProvideFormatterFactory
    implements Factory<SharingMessageDataSource> {
  private final SharingMessageModule module;
  /**
   * Supplies the SharingMessageRepository argument, which SharingMessageModule does not bind
   * itself.
   */
  private final Provider<SharingMessageRepository> dependencyProvider;

  public SharingMessageModule_ProvideFormatterFactory(
      SharingMessageModule module, Provider<SharingMessageRepository> dependencyProvider) {
    // Checked only with assertions enabled; a null module otherwise fails in get().
    assert module != null;
    this.module = module;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public SharingMessageDataSource get() {
    SharingMessageDataSource provided = module.provideFormatter(dependencyProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SharingMessageDataSource> create(
      SharingMessageModule module, Provider<SharingMessageRepository> dependencyProvider) {
    return new SharingMessageModule_ProvideFormatterFactory(module, dependencyProvider);
  }
}
