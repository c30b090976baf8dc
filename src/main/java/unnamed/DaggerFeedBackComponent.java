/*
 * Gives FeedBackActivity a presenter assembled entirely from FeedBackModule calls. The module
 * builds a view and a repository over the app component's server API, wraps the repository in an
 * interactor, and combines the view and the interactor into the presenter. The Builder gathers the
 * module and the app component, and the component holds them until inject runs the chain.
 */
package unnamed;

import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.activity.profile.FeedBackActivity;

import dagger.internal.MembersInjectors;

/**
 * Written by hand in the shape Dagger generates for the feedback screen: injects the presenter
 * from FeedBackModule over the app component's server API.
 */
public final class DaggerFeedBackComponent {
  private final AppComponent appComponent;
  private final FeedBackModule module;

  private DaggerFeedBackComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    this.module = builder.feedBackModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(FeedBackActivity activity) {
    // Java evaluates arguments left to right, so provideView runs first, then golfApiService,
    // provideRepository, provideInteractor and finally providePresenter. The whole chain is
    // rebuilt on every get.
    FeedBackActivityInjector.create(MembersInjectors.<BaseActivity>noOp(),
        () -> module.providePresenter(module.provideView(),
            module.provideInteractor(module.provideRepository(appComponent.golfApiService()))))
        .injectMembers(activity);
  }

  public static final class Builder {
    private AppComponent appComponent;
    private FeedBackModule feedBackModule;

    private Builder() {
    }

    /**
     * This setter, named appHelper, is the only way to supply the AppComponent.
     */
    public Builder appHelper(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException();
      }
      this.appComponent = appComponent;
      return this;
    }

    public Builder feedBackModule(FeedBackModule feedBackModule) {
      if (feedBackModule == null) {
        throw new NullPointerException();
      }
      this.feedBackModule = feedBackModule;
      return this;
    }

    /**
     * The app component is checked first, then the module.
     */
    public DaggerFeedBackComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (feedBackModule == null) {
        throw new IllegalStateException(FeedBackModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerFeedBackComponent(this);
    }
  }
}
