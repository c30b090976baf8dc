/*
 * Dagger factory that returns the SwingRecordView stored in a TakeVideoModule, via
 * provideRecorderSource, rejecting null with NullPointerException.
 */
package unnamed;

import dagger.internal.Factory;

public final class TakeVideoModule_ProvideSourceFactory implements Factory<SwingRecordView> {
  private final TakeVideoModule module;

  public TakeVideoModule_ProvideSourceFactory(TakeVideoModule module) {
    // Checked only with assertions on; a null module otherwise fails in get().
    assert module != null;
    this.module = module;
  }

  @Override
  public SwingRecordView get() {
    SwingRecordView provided = module.provideRecorderSource();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SwingRecordView> create(TakeVideoModule module) {
    return new TakeVideoModule_ProvideSourceFactory(module);
  }
}
