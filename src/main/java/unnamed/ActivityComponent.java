/*
 * Keeps the app component and the two modules set through the builder, and uses them to fill
 * screen fields. The swing screen's helper is assigned directly. The other two screens get a
 * member injector whose base-class part does nothing and whose provider builds the dependency from
 * ActivityModule with the app component's API service.
 */
package unnamed;

import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.activity.login.ChangePasswordActivity;
import com.ixbetia.eagle.ui.activity.training.BaseSwingActivity;
import com.ixbetia.eagle.ui.fragment.base.AbsRecylerFragment;
import com.ixbetia.eagle.ui.fragment.training.CompareChooseDaySwingFragment;

import dagger.internal.MembersInjectors;

/**
 * Written by hand in the shape Dagger generates: gives a swing screen its club image helper from
 * ClubImageModule, and the change-password screen its presenter and the compare day-swing list
 * its loader from ActivityModule.
 */
public final class ActivityComponent {
  private final AppComponent appComponent;
  private final ClubImageModule module;
  private final ActivityModule activityModule;

  private ActivityComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    this.module = builder.module;
    this.activityModule = builder.activityModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The helper comes from the club image module, so the builder must have been given one for this
   * screen.
   */
  public void inject(BaseSwingActivity target) {
    target.clubImageHelper = module.provideClubImage();
  }

  public void inject(ChangePasswordActivity target) {
    // The lambda runs provideChangePwdPresenter each time the provider is asked, so every call
    // makes a new presenter.
    ChangePasswordActivityInjector.create(MembersInjectors.<BaseActivity>noOp(),
        () -> activityModule.provideChangePwdPresenter(appComponent.golfApiService()))
        .injectMembers(target);
  }

  public void inject(CompareChooseDaySwingFragment target) {
    CompareChooseDaySwingFragment_MembersInjector.create(MembersInjectors.<AbsRecylerFragment>noOp(),
        () -> activityModule.provideDayReportSwingLoader(appComponent.golfApiService()))
        .injectMembers(target);
  }

  public static final class Builder {
    private AppComponent appComponent;
    private ClubImageModule module;
    private ActivityModule activityModule;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException();
      }
      this.appComponent = appComponent;
      return this;
    }

    /**
     * The two activityModule overloads differ only by argument type: this one stores the
     * ClubImageModule and the next one stores the ActivityModule.
     */
    public Builder activityModule(ClubImageModule module) {
      if (module == null) {
        throw new NullPointerException();
      }
      this.module = module;
      return this;
    }

    public Builder activityModule(ActivityModule module) {
      if (module == null) {
        throw new NullPointerException();
      }
      this.activityModule = module;
      return this;
    }

    public ActivityComponent build() {
      // Passes when either module is set, so a component built for one kind of screen can lack the
      // other screen's module.
      if (module == null && activityModule == null) {
        throw new IllegalStateException(ClubImageModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ActivityComponent(this);
    }
  }
}
