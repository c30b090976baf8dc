/*
 * Dagger factory that passes the RecordedSwingRepository provider's value to
 * TakeVideoModule.provideRecorderConfig and returns the new ClubDataSource, repeating the lookup
 * on every get().
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TakeVideoModule_ProvideRecorderConfigFactory implements Factory<ClubDataSource> {
  private final TakeVideoModule module;
  private final Provider<RecordedSwingRepository> dependencyProvider;

  public TakeVideoModule_ProvideRecorderConfigFactory(
      TakeVideoModule module, Provider<RecordedSwingRepository> dependencyProvider) {
    // Only enforced with -ea; a null module or provider otherwise fails in get().
    assert module != null;
    this.module = module;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public ClubDataSource get() {
    ClubDataSource provided = module.provideRecorderConfig(dependencyProvider.get());
    // A null data source is rejected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ClubDataSource> create(
      TakeVideoModule module, Provider<RecordedSwingRepository> dependencyProvider) {
    return new TakeVideoModule_ProvideRecorderConfigFactory(module, dependencyProvider);
  }
}
