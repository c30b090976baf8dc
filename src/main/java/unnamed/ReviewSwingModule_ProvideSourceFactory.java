/*
 * Dagger factory that returns the ShareView held by a ReviewSwingModule, throwing
 * NullPointerException when the module was built with null.
 */
package unnamed;

import dagger.internal.Factory;

public final class ReviewSwingModule_ProvideSourceFactory implements Factory<ShareView> {
  private final ReviewSwingModule module;

  public ReviewSwingModule_ProvideSourceFactory(ReviewSwingModule module) {
    // Checked only under -ea; a null module otherwise fails in get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ShareView get() {
    ShareView provided = module.provideSource();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ShareView> create(ReviewSwingModule module) {
    return new ReviewSwingModule_ProvideSourceFactory(module);
  }
}
