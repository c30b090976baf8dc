/*
 * Dagger factory exposing the SubUserProfileView given to a SubUserProfileModule's constructor,
 * via provideProfileSource.
 */
package unnamed;

import dagger.internal.Factory;

/**
 * Returns the module's stored SubUserProfileView.
 */
public final class SubUserProfileModule_ProvideSourceFactory implements Factory<SubUserProfileView> {
  private final SubUserProfileModule module;

  public SubUserProfileModule_ProvideSourceFactory(SubUserProfileModule module) {
    // Checked only with assertions on; a null module otherwise fails in get().
    assert module != null;
    this.module = module;
  }

  @Override
  public SubUserProfileView get() {
    SubUserProfileView provided = module.provideProfileSource();
    // Triggered when the module was constructed with a null view.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SubUserProfileView> create(SubUserProfileModule module) {
    return new SubUserProfileModule_ProvideSourceFactory(module);
  }
}
