/*
 * Dagger-style component for the add account screen. The Builder requires an AppComponent and a
 * RegisterModule, and inject hands the activity to an AddAccountActivityInjector. The injector's
 * provider is a lambda that calls the module's provide methods in dependency order, from API
 * service to repository, interactor and presenter, over the module's view. The activity's
 * supertype members get a no-op injector.
 */
package unnamed;

import android.app.Activity;

import com.ixbetia.eagle.ui.activity.register.AddAccountActivity;

import dagger.internal.MembersInjectors;

/**
 * Written by hand in the shape Dagger generates, under the name the add account screen builds it
 * by: injects the presenter from RegisterModule over the app component's server API.
 */
public final class RegisterComponent {
  private final AppComponent appComponent;
  private final RegisterModule module;

  private RegisterComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    this.module = builder.module;
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(AddAccountActivity activity) {
    // Each inject call makes a new injector, and the lambda builds a fresh presenter chain every
    // time it runs, so nothing is cached or shared.
    AddAccountActivityInjector.create(MembersInjectors.<Activity>noOp(),
        () -> module.providePresenter(module.provideView(),
            module.provideInteractor(module.provideRepository(appComponent.golfApiService()))))
        .injectMembers(activity);
  }

  public static final class Builder {
    private AppComponent appComponent;
    private RegisterModule module;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null is refused here at once, so build only has to catch a setter that was never called.
      if (appComponent == null) {
        throw new NullPointerException();
      }
      this.appComponent = appComponent;
      return this;
    }

    public Builder module(RegisterModule module) {
      if (module == null) {
        throw new NullPointerException();
      }
      this.module = module;
      return this;
    }

    public RegisterComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (module == null) {
        throw new IllegalStateException(RegisterModule.class.getCanonicalName() + " must be set");
      }
      return new RegisterComponent(this);
    }
  }
}
