package unnamed;

import dagger.internal.Factory;

/**
 * Returns the module's stored UserProfileView2.
 */
public final class SubUserProfileModule_ProvideSourceFactory implements Factory<UserProfileView2> {
  private final SubUserProfileModule module;

  public SubUserProfileModule_ProvideSourceFactory(SubUserProfileModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public UserProfileView2 get() {
    UserProfileView2 provided = module.provideProfileSource();
    // Throws if the module was built with a null view.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UserProfileView2> create(SubUserProfileModule module) {
    return new SubUserProfileModule_ProvideSourceFactory(module);
  }
}
