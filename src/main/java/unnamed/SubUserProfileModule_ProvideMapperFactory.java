/*
 * Dagger factory that builds a UserProfileModel by handing the SubUserInvitationRepository
 * provider's value to SubUserProfileModule.provideProfileMapper; every get() repeats the lookup
 * and yields a new ProfileMapperImpl.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubUserProfileModule_ProvideMapperFactory implements Factory<UserProfileModel> {
  private final SubUserProfileModule module;
  /**
   * The repository type is not bound by SubUserProfileModule, so this provider comes from
   * elsewhere in the graph.
   */
  private final Provider<SubUserInvitationRepository> dependencyProvider;

  public SubUserProfileModule_ProvideMapperFactory(
      SubUserProfileModule module, Provider<SubUserInvitationRepository> dependencyProvider) {
    assert module != null;
    this.module = module;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public UserProfileModel get() {
    UserProfileModel provided = module.provideProfileMapper(dependencyProvider.get());
    // Null is rejected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UserProfileModel> create(
      SubUserProfileModule module, Provider<SubUserInvitationRepository> dependencyProvider) {
    return new SubUserProfileModule_ProvideMapperFactory(module, dependencyProvider);
  }
}
