/*
 * Dagger factory that returns the SubUserView held by a SubUserListModule through
 * provideUserSource, throwing NullPointerException if it is null.
 */
package unnamed;

import dagger.internal.Factory;

public final class SubUserListModule_ProvideSourceFactory implements Factory<SubUserView> {
  private final SubUserListModule module;

  public SubUserListModule_ProvideSourceFactory(SubUserListModule module) {
    // Checked only under -ea; a null module otherwise fails in get().
    assert module != null;
    this.module = module;
  }

  @Override
  public SubUserView get() {
    SubUserView provided = module.provideUserSource();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SubUserView> create(SubUserListModule module) {
    return new SubUserListModule_ProvideSourceFactory(module);
  }
}
