/*
 * Wires the SubUserListPresenter for SubUserListFragment from SubUserListModule factories built
 * once in the constructor. A SubUserView provider and a SubUserDataSource provider, the latter
 * over the app component's sub-user repository, feed the factory that produces the presenter
 * provider. The Builder needs both the module and the app component.
 */
package unnamed;

import com.ixbetia.eagle.ui.fragment.profile.SubUserListFragment;

import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Written by hand in the shape Dagger generates for SubUserListComponent.
 */
public final class DaggerSubUserListComponent implements SubUserListComponent {
  private final Provider<SubUserListPresenter> presenterProvider;

  private DaggerSubUserListComponent(final Builder builder) {
    Provider<SubUserView> sourceProvider = SubUserListModule_ProvideSourceFactory.create(builder.subUserListModule);
    // The lambda defers subUserRepository until the data source is requested and reads the app
    // component through the builder, so it sees the builder's field as it is at that moment.
    Provider<SubUserDataSource> mapperProvider = SubUserListModule_ProvideUserMapperFactory.create(
        builder.subUserListModule, () -> builder.appComponent.subUserRepository());
    // The list factory receives both providers, not their values, and so controls when the view
    // and the data source are made.
    this.presenterProvider = SubUserListModule_ProvideListFactory.create(builder.subUserListModule, sourceProvider, mapperProvider);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(SubUserListFragment fragment) {
    // The same stored provider is used for every fragment injected; LoadingBaseFragment's members
    // get a no-op injector.
    SubUserListFragment_MembersInjector.create(MembersInjectors.<LoadingBaseFragment>noOp(), presenterProvider).injectMembers(fragment);
  }

  public static final class Builder {
    private SubUserListModule subUserListModule;
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder subUserListModule(SubUserListModule subUserListModule) {
      if (subUserListModule == null) {
        throw new NullPointerException();
      }
      this.subUserListModule = subUserListModule;
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException();
      }
      this.appComponent = appComponent;
      return this;
    }

    /**
     * The module is checked first, then the app component.
     */
    public SubUserListComponent build() {
      if (subUserListModule == null) {
        throw new IllegalStateException(SubUserListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSubUserListComponent(this);
    }
  }
}
