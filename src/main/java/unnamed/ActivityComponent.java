package unnamed;

import com.ixbetia.eagle.ui.activity.training.BaseSwingActivity;

/**
 * Written by hand in the shape Dagger generates: gives a swing screen its club image helper from
 * ActivityModule2.
 */
public final class ActivityComponent {
  private final AppComponent appComponent;
  private final ActivityModule2 module;

  private ActivityComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    this.module = builder.module;
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(BaseSwingActivity target) {
    target.clubImageHelper = module.provideClubImage();
  }

  public static final class Builder {
    private AppComponent appComponent;
    private ActivityModule2 module;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException();
      }
      this.appComponent = appComponent;
      return this;
    }

    public Builder activityModule(ActivityModule2 module) {
      if (module == null) {
        throw new NullPointerException();
      }
      this.module = module;
      return this;
    }

    public ActivityComponent build() {
      if (module == null) {
        throw new IllegalStateException(ActivityModule2.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ActivityComponent(this);
    }
  }
}
