/*
 * Dagger factory that builds a SwingVideoDataSource on every get() by passing the CompareSource
 * provider's current value to CompareVideoModule.provideMatcher.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompareVideoModule_ProvideMatcherFactory implements Factory<SwingVideoDataSource> {
  private final CompareVideoModule module;
  /**
   * Source of the CompareSource argument; CompareVideoModule does not provide that type, so this
   * provider is wired from outside the module.
   */
  private final Provider<CompareSource> dependencyProvider;

  public CompareVideoModule_ProvideMatcherFactory(
      CompareVideoModule module, Provider<CompareSource> dependencyProvider) {
    assert module != null;
    this.module = module;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public SwingVideoDataSource get() {
    SwingVideoDataSource provided = module.provideMatcher(dependencyProvider.get());
    // Null from the module is reported as NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SwingVideoDataSource> create(
      CompareVideoModule module, Provider<CompareSource> dependencyProvider) {
    return new CompareVideoModule_ProvideMatcherFactory(module, dependencyProvider);
  }
}
