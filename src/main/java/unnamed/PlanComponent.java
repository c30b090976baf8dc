/*
 * Assembles a plan fragment's presenter without generated code. The Builder takes an AppComponent
 * through appHelper and a PlanModule through module, and build refuses to go on unless both are
 * set. inject hands PlanBaseFragment_MembersInjector a lambda that builds a data source over the
 * app component's GolfApiService and a new presenter around it each time it runs. The
 * LoadingBaseFragment members get a no-op injector.
 */
package unnamed;

import com.ixbetia.eagle.ui.fragment.coach.PlanBaseFragment;

import dagger.internal.MembersInjectors;

/**
 * Written by hand in the shape Dagger generates: a plan fragment's presenter, built from
 * PlanModule on the app component's server API.
 */
public final class PlanComponent {
  private final AppComponent appComponent;
  private final PlanModule module;

  private PlanComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    this.module = builder.module;
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(PlanBaseFragment fragment) {
    PlanBaseFragment_MembersInjector.create(MembersInjectors.<LoadingBaseFragment>noOp(),
        () -> module.providePresenter(module.provideDataSource(appComponent.golfApiService()))).injectMembers(fragment);
  }

  public static final class Builder {
    private AppComponent appComponent;
    private PlanModule module;

    private Builder() {
    }

    public Builder appHelper(AppComponent appComponent) {
      // Null arguments fail at once, so the checks in build only catch a setter that was never
      // called.
      if (appComponent == null) {
        throw new NullPointerException();
      }
      this.appComponent = appComponent;
      return this;
    }

    public Builder module(PlanModule module) {
      if (module == null) {
        throw new NullPointerException();
      }
      this.module = module;
      return this;
    }

    public PlanComponent build() {
      // The module is checked first, so when neither value is set the message names PlanModule.
      if (module == null) {
        throw new IllegalStateException(PlanModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new PlanComponent(this);
    }
  }
}
