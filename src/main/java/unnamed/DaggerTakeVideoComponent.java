/*
 * Builds the SwingRecordContract that TakeVideoActivity receives from TakeVideoModule factories
 * wired once in the constructor. A SwingRecordView provider and a ClubDataSource provider, which
 * reads the app component's recorded swing repository, are passed to the recorder factory. The
 * resulting provider is stored and reused.
 */
package unnamed;

import com.ixbetia.eagle.ui.activity.profile.SensorBaseActivity;
import com.ixbetia.eagle.ui.activity.training.TakeVideoActivity;

import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Written by hand in the shape Dagger generates for TakeVideoComponent.
 */
public final class DaggerTakeVideoComponent implements TakeVideoComponent {
  private final Provider<SwingRecordContract> recorderProvider;

  private DaggerTakeVideoComponent(final Builder builder) {
    Provider<SwingRecordView> sourceProvider = TakeVideoModule_ProvideSourceFactory.create(builder.takeVideoModule);
    // The factory named for a recorder config yields a ClubDataSource. Its repository is fetched
    // lazily through builder.appComponent, so the builder stays referenced after build().
    Provider<ClubDataSource> configProvider = TakeVideoModule_ProvideRecorderConfigFactory.create(
        builder.takeVideoModule, () -> builder.appComponent.recordedSwingRepository());
    // The order of the last two arguments follows the factory's create signature: the view
    // provider, then the data source provider.
    this.recorderProvider = TakeVideoModule_ProvideRecorderFactory.create(builder.takeVideoModule, sourceProvider, configProvider);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(TakeVideoActivity activity) {
    // SensorBaseActivity's members get a no-op injector.
    TakeVideoActivityInjector.create(MembersInjectors.<SensorBaseActivity>noOp(), recorderProvider).injectMembers(activity);
  }

  public static final class Builder {
    private TakeVideoModule takeVideoModule;
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder takeVideoModule(TakeVideoModule takeVideoModule) {
      if (takeVideoModule == null) {
        throw new NullPointerException();
      }
      this.takeVideoModule = takeVideoModule;
      return this;
    }

    public Builder appHelper(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException();
      }
      this.appComponent = appComponent;
      return this;
    }

    /**
     * The module is checked before the app component, and the result is exposed only as
     * TakeVideoComponent.
     */
    public TakeVideoComponent build() {
      if (takeVideoModule == null) {
        throw new IllegalStateException(TakeVideoModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTakeVideoComponent(this);
    }
  }
}
