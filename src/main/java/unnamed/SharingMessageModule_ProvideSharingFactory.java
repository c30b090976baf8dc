/*
 * Dagger factory that returns the SharingMessageView stored in a SharingMessageModule, rejecting
 * null.
 */
package unnamed;

import dagger.internal.Factory;

public final class SharingMessageModule_ProvideSharingFactory implements Factory<SharingMessageView> {
  private final SharingMessageModule module;

  public SharingMessageModule_ProvideSharingFactory(SharingMessageModule module) {
    // Only enforced with assertions on; a null module otherwise fails in get().
    assert module != null;
    this.module = module;
  }

  @Override
  public SharingMessageView get() {
    SharingMessageView provided = module.provideSharing();
    // A module built with a null view ends up here.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SharingMessageView> create(SharingMessageModule module) {
    return new SharingMessageModule_ProvideSharingFactory(module);
  }
}
