/*
 * Builds the post list screen's graph without generated code. The Builder collects an AppComponent
 * and a MyPostModule, and build refuses to go on unless both are set. inject hands
 * MyPostActivityInjector a provider lambda that makes the presenter from the module's view and a
 * repository over the app component's GolfApiService. The BaseActivity members get a no-op
 * injector.
 */
package unnamed;

import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.activity.feed.MyPostActivity;

import dagger.internal.MembersInjectors;

/**
 * Written by hand in the shape Dagger generates, under the name the post list screen builds it
 * by: injects the presenter from MyPostModule over the app component's server API.
 */
public final class MyPostComponent {
  private final AppComponent appComponent;
  private final MyPostModule module;

  /**
   * Values are copied out of the builder, so later builder calls don't change a component that is
   * already built.
   */
  private MyPostComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    this.module = builder.myPostModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each time the lambda runs it builds a new repository and presenter; nothing here caches them.
   */
  public void inject(MyPostActivity activity) {
    MyPostActivityInjector.create(MembersInjectors.<BaseActivity>noOp(),
        () -> module.providePresenter(module.provideView(), module.provideRepository(appComponent.golfApiService())))
        .injectMembers(activity);
  }

  public static final class Builder {
    private AppComponent appComponent;
    private MyPostModule myPostModule;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // The setters reject null at once, so the checks in build only catch a setter that was never
      // called.
      if (appComponent == null) {
        throw new NullPointerException();
      }
      this.appComponent = appComponent;
      return this;
    }

    public Builder myPostModule(MyPostModule myPostModule) {
      if (myPostModule == null) {
        throw new NullPointerException();
      }
      this.myPostModule = myPostModule;
      return this;
    }

    public MyPostComponent build() {
      // appComponent is checked first, so when neither value is set the message names
      // AppComponent.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (myPostModule == null) {
        throw new IllegalStateException(MyPostModule.class.getCanonicalName() + " must be set");
      }
      return new MyPostComponent(this);
    }
  }
}
