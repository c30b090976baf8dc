/*
 * Supplies ResetPasswordFragment with a presenter built from ReviewHostModule. The constructor
 * assembles one provider: each get asks the module for a view, wraps a new ResetPasswordRepository
 * over the app component's server API in a forgot password interactor, and joins the view and the
 * interactor into the presenter. The Builder must be given the module and the app component before
 * build() succeeds.
 */
package unnamed;

import com.ixbetia.eagle.ui.fragment.profile.ResetPasswordFragment;

import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Written by hand in the shape Dagger generates for the reset password screen's component: the
 * presenter from ReviewHostModule, its repository over the app component's server API.
 */
public final class DaggerReviewComponent {
  private final Provider<ResetPasswordPresenter> presenterProvider;

  private DaggerReviewComponent(final Builder builder) {
    // Copying the module and the app component into final locals makes the lambda capture them
    // instead of the builder. Changing the builder after build() therefore has no effect on this
    // component.
    final ReviewHostModule module = builder.reviewHostModule;
    final AppComponent appComponent = builder.appComponent;
    // Arguments run left to right: the view first, then golfApiService, the repository made with
    // new, the interactor, and last the presenter. The repository is constructed directly rather
    // than by the module.
    this.presenterProvider = () -> module.providePasswordResetPresenter(
        module.providePasswordResetView(),
        module.provideForgotPasswordInteractor(new ResetPasswordRepository(appComponent.golfApiService())));
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(ResetPasswordFragment fragment) {
    ResetPasswordMembersInjector.create(MembersInjectors.<LoadingBaseFragment>noOp(), presenterProvider).injectMembers(fragment);
  }

  public static final class Builder {
    private ReviewHostModule reviewHostModule;
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder reviewHostModule(ReviewHostModule reviewHostModule) {
      if (reviewHostModule == null) {
        throw new NullPointerException();
      }
      this.reviewHostModule = reviewHostModule;
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException();
      }
      this.appComponent = appComponent;
      return this;
    }

    public DaggerReviewComponent build() {
      if (reviewHostModule == null) {
        throw new IllegalStateException(ReviewHostModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerReviewComponent(this);
    }
  }
}
