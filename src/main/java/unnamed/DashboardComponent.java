/*
 * Injects DashboardChildActivity with a presenter from DashboardChildModule and creates a new
 * presenter on each provider get. The builder demands both the module and an app component, but
 * the component holds only the module.
 */
package unnamed;

import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.activity.training.DashboardChildActivity;

import dagger.internal.MembersInjectors;

/**
 * Written by hand in the shape Dagger generates: the dashboard child screen's presenter, built
 * from DashboardChildModule.
 */
public final class DashboardComponent {
  private final DashboardChildModule module;

  private DashboardComponent(Builder builder) {
    this.module = builder.module;
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(DashboardChildActivity activity) {
    // The no-op injector leaves the base activity's members alone, so injection fills only what
    // DashboardChildActivityInjector handles.
    DashboardChildActivityInjector.create(MembersInjectors.<BaseActivity>noOp(), () -> module.providePresenter())
        .injectMembers(activity);
  }

  public static final class Builder {
    private AppComponent appComponent;
    private DashboardChildModule module;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException();
      }
      this.appComponent = appComponent;
      return this;
    }

    public Builder module(DashboardChildModule module) {
      if (module == null) {
        throw new NullPointerException();
      }
      this.module = module;
      return this;
    }

    /**
     * The module check runs first, so a builder missing both parts reports the module.
     */
    public DashboardComponent build() {
      if (module == null) {
        throw new IllegalStateException(DashboardChildModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DashboardComponent(this);
    }
  }
}
