/*
 * Builds the provider that fills ReviewSwingActivity: a ShareView provider from ReviewSwingModule
 * feeds the factory that yields a ReviewSwingImageView. The graph is wired once in the constructor
 * and reused on every inject. The Builder demands both the module and an app component before
 * build().
 */
package unnamed;

import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.activity.training.ReviewSwingActivity;

import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Written by hand in the shape Dagger generates for ReviewSwingComponent.
 */
public final class DaggerReviewSwingComponent implements ReviewSwingComponent {
  private final Provider<ReviewSwingImageView> sessionProvider;

  private DaggerReviewSwingComponent(Builder builder) {
    // The session factory receives the source provider rather than a ShareView, so it decides when
    // a view is requested.
    Provider<ShareView> sourceProvider = ReviewSwingModule_ProvideSourceFactory.create(builder.reviewSwingModule);
    this.sessionProvider = ReviewSwingModule_ProvideSessionFactory.create(builder.reviewSwingModule, sourceProvider);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(ReviewSwingActivity activity) {
    // BaseActivity's members get a no-op injector, and the same stored provider serves every
    // activity injected by this component.
    ReviewSwingActivityInjector.create(MembersInjectors.<BaseActivity>noOp(), sessionProvider).injectMembers(activity);
  }

  public static final class Builder {
    private ReviewSwingModule reviewSwingModule;
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder reviewSwingModule(ReviewSwingModule reviewSwingModule) {
      if (reviewSwingModule == null) {
        throw new NullPointerException();
      }
      this.reviewSwingModule = reviewSwingModule;
      return this;
    }

    /**
     * The app component is set through a method named appHelper.
     */
    public Builder appHelper(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException();
      }
      this.appComponent = appComponent;
      return this;
    }

    /**
     * Returns the ReviewSwingComponent interface, so callers see only inject.
     */
    public ReviewSwingComponent build() {
      if (reviewSwingModule == null) {
        throw new IllegalStateException(ReviewSwingModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerReviewSwingComponent(this);
    }
  }
}
