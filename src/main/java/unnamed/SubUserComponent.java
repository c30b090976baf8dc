/*
 * Wires the presenter of the sub user profile screen. The constructor builds a chain of providers
 * from the module: a source provider, then a mapper provider that fetches the repository from the
 * app component only when it is asked, then the presenter provider from both. inject() hands that
 * presenter provider to the activity's members injector. The Builder needs both the module and the
 * app component; a null argument throws at once, and a missing one throws at build().
 */
package unnamed;

import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.activity.profile.SubUserProfileActivity;

import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Written by hand in the shape Dagger generates for SubUserProfileComponent, under the name the
 * sub user profile screen builds it by.
 */
public final class SubUserComponent implements SubUserProfileComponent {
  private final Provider<SubUserPresenter> presenterProvider;

  private SubUserComponent(final Builder builder) {
    Provider<SubUserProfileView> sourceProvider = SubUserProfileModule_ProvideSourceFactory.create(builder.subUserProfileModule);
    // The lambda puts off the app component call until the mapper is provided.
    Provider<UserProfileModel> mapperProvider = SubUserProfileModule_ProvideMapperFactory.create(
        builder.subUserProfileModule, () -> builder.appComponent.subUserInvitationRepository());
    this.presenterProvider = SubUserProfileModule_ProvideProfileFactory.create(builder.subUserProfileModule, sourceProvider, mapperProvider);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(SubUserProfileActivity activity) {
    // A no-op injector covers the BaseActivity part, so only the presenter is injected.
    SubUserProfileActivityInjector.create(MembersInjectors.<BaseActivity>noOp(), presenterProvider).injectMembers(activity);
  }

  public static final class Builder {
    private SubUserProfileModule subUserProfileModule;
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder subUserProfileModule(SubUserProfileModule subUserProfileModule) {
      if (subUserProfileModule == null) {
        throw new NullPointerException();
      }
      this.subUserProfileModule = subUserProfileModule;
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException();
      }
      this.appComponent = appComponent;
      return this;
    }

    public SubUserProfileComponent build() {
      if (subUserProfileModule == null) {
        throw new IllegalStateException(SubUserProfileModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new SubUserComponent(this);
    }
  }
}
