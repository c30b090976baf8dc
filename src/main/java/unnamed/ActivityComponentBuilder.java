/*
 * Keeps the ActivityModule from its builder and uses it to give AddEditClubActivity a presenter.
 * It does this through a member injector that leaves the base activity's members alone and asks
 * the module for the presenter.
 */
package unnamed;

import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.activity.profile.AddEditClubActivity;

import dagger.internal.MembersInjectors;

/**
 * Written by hand in the shape Dagger generates: fills AddEditClubActivity's presenter from
 * ActivityModule.
 */
public final class ActivityComponentBuilder {
  private final ActivityModule module;

  private ActivityComponentBuilder(Builder builder) {
    this.module = builder.module;
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(AddEditClubActivity activity) {
    // Each call of the lambda goes to providePresenter, which makes a new SettingsPresenter every
    // time.
    AddEditClubActivityInjector.create(MembersInjectors.<BaseActivity>noOp(), () -> module.providePresenter())
        .injectMembers(activity);
  }

  public static final class Builder {
    private AppComponent appComponent;
    private ActivityModule module;

    private Builder() {
    }

    public Builder appHelper(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException();
      }
      this.appComponent = appComponent;
      return this;
    }

    public Builder activityModule(ActivityModule module) {
      if (module == null) {
        throw new NullPointerException();
      }
      this.module = module;
      return this;
    }

    /**
     * Both the module and the app component are required. Each setter already rejects null, so a
     * missing one shows up here as an IllegalStateException.
     */
    public ActivityComponentBuilder build() {
      if (module == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ActivityComponentBuilder(this);
    }
  }
}
