/*
 * Dagger factory that returns ReviewHostModule.providePasswordResetView() on each get(), throwing
 * NullPointerException if that method yields null.
 */
package unnamed;

import dagger.internal.Factory;

public final class ReviewHostModule_ProvidePasswordResetViewFactory implements Factory<PasswordResetView> {
  private final ReviewHostModule module;

  public ReviewHostModule_ProvidePasswordResetViewFactory(ReviewHostModule module) {
    // Enforced only when assertions are enabled; a null module otherwise fails inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public PasswordResetView get() {
    PasswordResetView provided = module.providePasswordResetView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PasswordResetView> create(ReviewHostModule module) {
    return new ReviewHostModule_ProvidePasswordResetViewFactory(module);
  }
}
