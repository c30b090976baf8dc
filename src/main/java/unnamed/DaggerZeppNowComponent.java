/*
 * Injects the post feed fragment with a presenter that MyPostModule builds from its view and from
 * a repository over the app component's server API. Both parts must be set before build. Every
 * presenter get calls the module's view and repository providers again, and nothing is cached.
 */
package unnamed;

import com.ixbetia.eagle.ui.fragment.base.AbsRecylerFragment;

import dagger.internal.MembersInjectors;

/**
 * Written by hand in the shape Dagger generates, under the name the feed fragment builds it by:
 * injects the post presenter from MyPostModule over the app component's server API.
 */
public final class DaggerZeppNowComponent {
  private final AppComponent appComponent;
  private final MyPostModule module;

  private DaggerZeppNowComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    this.module = builder.zeppNowModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The app component is read only when the provider lambda runs, so the server API service is
   * fetched at injection time rather than at build.
   */
  public void inject(ZeppNowFragment fragment) {
    ZeppNowFragmentMembersInjector.create(MembersInjectors.<AbsRecylerFragment>noOp(),
        () -> module.providePresenter(module.provideView(), module.provideRepository(appComponent.golfApiService())))
        .injectMembers(fragment);
  }

  public static final class Builder {
    private AppComponent appComponent;
    private MyPostModule zeppNowModule;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException();
      }
      this.appComponent = appComponent;
      return this;
    }

    public Builder zeppNowModule(MyPostModule zeppNowModule) {
      if (zeppNowModule == null) {
        throw new NullPointerException();
      }
      this.zeppNowModule = zeppNowModule;
      return this;
    }

    /**
     * The builder method for the module is named zeppNowModule but takes a MyPostModule; build
     * reports a missing app component first.
     */
    public DaggerZeppNowComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (zeppNowModule == null) {
        throw new IllegalStateException(MyPostModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerZeppNowComponent(this);
    }
  }
}
