/*
 * Dagger factory for SwingVideoScreenPresenter: each get() pulls a ClipSource and a
 * SwingVideoDataSource from its providers and passes both to CompareVideoModule.provideComparer,
 * so every call yields a new presenter.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompareVideoModule_ProvideComparerFactory implements Factory<SwingVideoScreenPresenter> {
  private final CompareVideoModule module;
  private final Provider<ClipSource> sourceProvider;
  private final Provider<SwingVideoDataSource> dependencyProvider;

  public CompareVideoModule_ProvideComparerFactory(
      CompareVideoModule module,
      Provider<ClipSource> sourceProvider,
      Provider<SwingVideoDataSource> dependencyProvider) {
    // Assertions run only with -ea, so a null argument otherwise shows up as a
    // NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public SwingVideoScreenPresenter get() {
    SwingVideoScreenPresenter provided = module.provideComparer(sourceProvider.get(), dependencyProvider.get());
    // A null presenter becomes an immediate NullPointerException rather than being handed to the
    // caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SwingVideoScreenPresenter> create(
      CompareVideoModule module,
      Provider<ClipSource> sourceProvider,
      Provider<SwingVideoDataSource> dependencyProvider) {
    return new CompareVideoModule_ProvideComparerFactory(module, sourceProvider, dependencyProvider);
  }
}
