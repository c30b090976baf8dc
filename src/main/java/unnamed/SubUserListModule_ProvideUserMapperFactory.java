/*
 * Dagger factory that builds a SubUserDataSource by passing the SubUserRepository provider's value
 * to SubUserListModule.provideUserMapper, so every get() yields a new MapperImpl.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubUserListModule_ProvideUserMapperFactory implements Factory<SubUserDataSource> {
  private final SubUserListModule module;
  /**
   * Supplies the repository argument, a type SubUserListModule does not bind itself.
   */
  private final Provider<SubUserRepository> dependencyProvider;

  public SubUserListModule_ProvideUserMapperFactory(
      SubUserListModule module, Provider<SubUserRepository> dependencyProvider) {
    assert module != null;
    this.module = module;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public SubUserDataSource get() {
    SubUserDataSource provided = module.provideUserMapper(dependencyProvider.get());
    // A null data source is rejected with NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SubUserDataSource> create(
      SubUserListModule module, Provider<SubUserRepository> dependencyProvider) {
    return new SubUserListModule_ProvideUserMapperFactory(module, dependencyProvider);
  }
}
