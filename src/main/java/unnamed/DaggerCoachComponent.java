/*
 * Builds the presenter that CoachHistoryActivity receives by chaining PlanHistoryModule calls over
 * the server API taken from AppComponent. The Builder collects both dependencies and build()
 * rejects a missing one; the private constructor only copies the two references. Nothing is cached
 * here, so every time the provider is asked it runs the whole chain again and hands out a new
 * presenter.
 */
package unnamed;

import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.activity.coach.CoachHistoryActivity;

import dagger.internal.MembersInjectors;

/**
 * Written by hand in the shape Dagger generates: the coach history screen's presenter, built from
 * PlanHistoryModule on the app component's server API.
 */
public final class DaggerCoachComponent {
  private final AppComponent appComponent;
  private final PlanHistoryModule activityModule;

  private DaggerCoachComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    this.activityModule = builder.activityModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(CoachHistoryActivity activity) {
    // The lambda delays the chain until the injector asks for the presenter, and the nesting fixes
    // the order: golfApiService first, then repository, selector and presenter. BaseActivity's own
    // members get a no-op injector, so only this screen's fields are filled.
    CoachHistoryActivityInjector.create(MembersInjectors.<BaseActivity>noOp(),
        () -> activityModule.providePresenter(activityModule.provideSelector(
            activityModule.provideRepository(appComponent.golfApiService())))).injectMembers(activity);
  }

  public static final class Builder {
    private AppComponent appComponent;
    private PlanHistoryModule activityModule;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException();
      }
      this.appComponent = appComponent;
      return this;
    }

    public Builder activityModule(PlanHistoryModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException();
      }
      this.activityModule = activityModule;
      return this;
    }

    /**
     * The module is checked before the app component, so when both are missing the error names
     * PlanHistoryModule.
     */
    public DaggerCoachComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(PlanHistoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCoachComponent(this);
    }
  }
}
