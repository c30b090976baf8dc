/*
 * Builds the AccountInfoPresenter that AbsSubUserInfoActivity receives from three
 * SubUserInfoModule factories wired in the constructor. A UserView provider and a SubUserModel
 * provider, which draws on the app component's sub-user callbacks, are handed to the factory that
 * yields the presenter. That provider is stored and reused for every inject.
 */
package unnamed;

import com.ixbetia.eagle.ui.activity.profile.AbsSubUserInfoActivity;
import com.ixbetia.eagle.ui.activity.profile.AccountInfoActivity;

import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Written by hand in the shape Dagger generates for AbsSubUserInfoComponent.
 */
public final class DaggerSubUserInfoComponent implements AbsSubUserInfoComponent {
  private final Provider<AccountInfoPresenter> presenterProvider;

  private DaggerSubUserInfoComponent(final Builder builder) {
    // The factory names do not match what they make: the types show this one gives a UserView, the
    // next a SubUserModel, and ProvideViewFactory the presenter.
    Provider<UserView> sourceProvider = SubUserInfoModule_ProvideSourceFactory.create(builder.subUserInfoModule);
    // The lambda reads builder.appComponent only when asked, so the builder stays referenced and a
    // later setter call on it changes the callbacks used.
    Provider<SubUserModel> stateProvider = SubUserInfoModule_ProvidePresenterFactory.create(
        builder.subUserInfoModule, () -> builder.appComponent.subUserCallbacks());
    this.presenterProvider = SubUserInfoModule_ProvideViewFactory.create(builder.subUserInfoModule, sourceProvider, stateProvider);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(AbsSubUserInfoActivity activity) {
    // Members declared in AccountInfoActivity get a no-op injector.
    AbsSubUserInfoActivityInjector.create(MembersInjectors.<AccountInfoActivity>noOp(), presenterProvider).injectMembers(activity);
  }

  public static final class Builder {
    private SubUserInfoModule subUserInfoModule;
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder subUserInfoModule(SubUserInfoModule subUserInfoModule) {
      if (subUserInfoModule == null) {
        throw new NullPointerException();
      }
      this.subUserInfoModule = subUserInfoModule;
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
     * The module is checked before the app component.
     */
    public AbsSubUserInfoComponent build() {
      if (subUserInfoModule == null) {
        throw new IllegalStateException(SubUserInfoModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSubUserInfoComponent(this);
    }
  }
}
