/*
 * Gives EvalReportActivity a presenter built by EvalReportModule. The module first makes an
 * interactor from the app component's server API and then wraps it in the presenter. The Builder
 * needs both the module and the app component, and build() throws IllegalStateException if either
 * is absent. The component stores the two references and builds nothing until injection.
 */
package unnamed;

import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.activity.training.EvalReportActivity;

import dagger.internal.MembersInjectors;

/**
 * Written by hand in the shape Dagger generates: an evaluation report screen's presenter, built
 * from EvalReportModule on the app component's server API.
 */
public final class DaggerEvalReportComponent {
  private final AppComponent appComponent;
  private final EvalReportModule evalReportModule;

  private DaggerEvalReportComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    this.evalReportModule = builder.evalReportModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(EvalReportActivity activity) {
    // Each get makes a fresh interactor and presenter pair: golfApiService, then
    // provideInteractor, then providePresenter. BaseActivity's members are left to a no-op
    // injector.
    EvalReportActivityInjector.create(MembersInjectors.<BaseActivity>noOp(),
        () -> evalReportModule.providePresenter(evalReportModule.provideInteractor(appComponent.golfApiService())))
        .injectMembers(activity);
  }

  public static final class Builder {
    private AppComponent appComponent;
    private EvalReportModule evalReportModule;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException();
      }
      this.appComponent = appComponent;
      return this;
    }

    public Builder evalReportModule(EvalReportModule evalReportModule) {
      if (evalReportModule == null) {
        throw new NullPointerException();
      }
      this.evalReportModule = evalReportModule;
      return this;
    }

    /**
     * The module is checked before the app component, so that one is reported when both are unset.
     */
    public DaggerEvalReportComponent build() {
      if (evalReportModule == null) {
        throw new IllegalStateException(EvalReportModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEvalReportComponent(this);
    }
  }
}
