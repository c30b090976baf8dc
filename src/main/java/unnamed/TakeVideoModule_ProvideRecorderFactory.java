/*
 * Dagger factory for SwingRecordContract: get() fetches a SwingRecordView and a ClubDataSource, in
 * that order, and passes them to TakeVideoModule.provideRecorder. Both lookups repeat on each
 * call, so every result is a new SwingRecordPresenter built from the providers' current values.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TakeVideoModule_ProvideRecorderFactory implements Factory<SwingRecordContract> {
  private final TakeVideoModule module;
  private final Provider<SwingRecordView> sourceProvider;
  private final Provider<ClubDataSource> dependencyProvider;

  public TakeVideoModule_ProvideRecorderFactory(
      TakeVideoModule module,
      Provider<SwingRecordView> sourceProvider,
      Provider<ClubDataSource> dependencyProvider) {
    // Assertions apply only under -ea; a null argument otherwise fails in get().
    assert module != null;
    this.module = module;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public SwingRecordContract get() {
    SwingRecordContract provided = module.provideRecorder(sourceProvider.get(), dependencyProvider.get());
    // Null results are rejected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SwingRecordContract> create(
      TakeVideoModule module,
      Provider<SwingRecordView> sourceProvider,
      Provider<ClubDataSource> dependencyProvider) {
    return new TakeVideoModule_ProvideRecorderFactory(module, sourceProvider, dependencyProvider);
  }
}
