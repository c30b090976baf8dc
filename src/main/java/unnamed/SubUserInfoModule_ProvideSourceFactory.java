/*
 * Dagger factory that returns the UserView a SubUserInfoModule was constructed with, via
 * provideInfoSource, throwing NullPointerException when it is null.
 */
package unnamed;

import dagger.internal.Factory;

public final class SubUserInfoModule_ProvideSourceFactory implements Factory<UserView> {
  private final SubUserInfoModule module;

  public SubUserInfoModule_ProvideSourceFactory(SubUserInfoModule module) {
    // Checked only with assertions on; otherwise a null module fails in get().
    assert module != null;
    this.module = module;
  }

  @Override
  public UserView get() {
    UserView provided = module.provideInfoSource();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UserView> create(SubUserInfoModule module) {
    return new SubUserInfoModule_ProvideSourceFactory(module);
  }
}
