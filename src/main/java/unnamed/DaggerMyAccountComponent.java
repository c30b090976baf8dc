/*
 * Gives MyAccountActivity a presenter made by ProfileModule from the app component's server API.
 * The Builder's myAccountModule setter takes a ProfileModule, and build() needs it and the app
 * component. The component stores both references, and the provider builds a new presenter
 * whenever it is asked.
 */
package unnamed;

import com.ixbetia.eagle.ui.activity.profile.AccountInfoActivity;
import com.ixbetia.eagle.ui.activity.profile.MyAccountActivity;

import dagger.internal.MembersInjectors;

/**
 * Written by hand in the shape Dagger generates: fills MyAccountActivity's edit presenter from
 * ProfileModule and the app component's server API.
 */
public final class DaggerMyAccountComponent {
  /**
   * The app component, held under the name appHelper and used only for golfApiService.
   */
  private final AppComponent appHelper;
  private final ProfileModule module;

  private DaggerMyAccountComponent(Builder builder) {
    this.appHelper = builder.appHelper;
    this.module = builder.module;
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(MyAccountActivity activity) {
    // Members declared in AccountInfoActivity get a no-op injector, so only MyAccountActivity's
    // own field is filled.
    MyAccountActivityInjector.create(MembersInjectors.<AccountInfoActivity>noOp(),
        () -> module.providePresenter(appHelper.golfApiService()))
        .injectMembers(activity);
  }

  public static final class Builder {
    private AppComponent appHelper;
    private ProfileModule module;

    private Builder() {
    }

    public Builder appHelper(AppComponent appHelper) {
      if (appHelper == null) {
        throw new NullPointerException();
      }
      this.appHelper = appHelper;
      return this;
    }

    public Builder myAccountModule(ProfileModule module) {
      if (module == null) {
        throw new NullPointerException();
      }
      this.module = module;
      return this;
    }

    /**
     * The module is checked before the app component.
     */
    public DaggerMyAccountComponent build() {
      if (module == null) {
        throw new IllegalStateException(ProfileModule.class.getCanonicalName() + " must be set");
      }
      if (appHelper == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyAccountComponent(this);
    }
  }
}
