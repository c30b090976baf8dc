/*
 * Assembles the clubs screen's presenter and injects it. The builder collects the app component
 * and the module, build rejects either one if it is missing, and inject creates the presenter
 * through the module using the app component's API service.
 */
package unnamed;

import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.activity.profile.ClubsActivity;

import dagger.internal.MembersInjectors;

/**
 * Written by hand in the shape Dagger generates: fills ClubsActivity's presenter from ClubsModule.
 */
public final class ClubsInjector {
  private final AppComponent appComponent;
  private final ClubsModule module;

  private ClubsInjector(Builder builder) {
    this.appComponent = builder.appComponent;
    this.module = builder.module;
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(ClubsActivity activity) {
    // The no-op skips BaseActivity's members, so only the presenter is set; the lambda runs
    // whenever the presenter is requested, so each inject call builds a new presenter.
    ClubsActivityInjector.create(MembersInjectors.<BaseActivity>noOp(),
        () -> module.providePresenter(appComponent.golfApiService()))
        .injectMembers(activity);
  }

  public static final class Builder {
    private AppComponent appComponent;
    private ClubsModule module;

    private Builder() {
    }

    public Builder appHelper(AppComponent appComponent) {
      // Null is rejected at once with NullPointerException; a setter that was never called fails
      // later, in build, with IllegalStateException.
      if (appComponent == null) {
        throw new NullPointerException();
      }
      this.appComponent = appComponent;
      return this;
    }

    public Builder clubsModule(ClubsModule module) {
      if (module == null) {
        throw new NullPointerException();
      }
      this.module = module;
      return this;
    }

    public ClubsInjector build() {
      if (module == null) {
        throw new IllegalStateException(ClubsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ClubsInjector(this);
    }
  }
}
