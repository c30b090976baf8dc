/*
 * Dagger factory that returns the ClipSource stored in a CompareVideoModule, rejecting null.
 */
package unnamed;

import dagger.internal.Factory;

public final class CompareVideoModule_ProvideClipFactory implements Factory<ClipSource> {
  private final CompareVideoModule module;

  public CompareVideoModule_ProvideClipFactory(CompareVideoModule module) {
    // Checked only when assertions are enabled; otherwise a null module fails later in get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ClipSource get() {
    ClipSource provided = module.provideClip();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point that wraps the module; no value is read until get().
   */
  public static Factory<ClipSource> create(CompareVideoModule module) {
    return new CompareVideoModule_ProvideClipFactory(module);
  }
}
