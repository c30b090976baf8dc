/*
 * Injects DrillCompleteActivity with a presenter from DrillCompleteModule. The module is the only
 * part needed, and build fails if it was never set.
 */
package unnamed;

import com.ixbetia.eagle.ui.activity.coach.DrillCompleteActivity;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;

import dagger.internal.MembersInjectors;

/**
 * Written by hand in the shape Dagger generates: builds DrillCompleteActivity from DrillCompleteModule.
 */
public final class DrillCompleteComponent {
  private final DrillCompleteModule module;

  private DrillCompleteComponent(Builder builder) {
    this.module = builder.module;
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(DrillCompleteActivity target) {
    // Each provider get calls providePresenter again, so every injection gets a fresh
    // DrillCardPresenter over the module's view. The no-op injector leaves the base activity's
    // members untouched.
    DrillCompleteActivityInjector.create(MembersInjectors.<BaseActivity>noOp(), () -> module.providePresenter()).injectMembers(target);
  }

  public static final class Builder {
    private DrillCompleteModule module;

    private Builder() {
    }

    public Builder drillCompleteModule(DrillCompleteModule module) {
      if (module == null) {
        throw new NullPointerException();
      }
      this.module = module;
      return this;
    }

    public DrillCompleteComponent build() {
      if (module == null) {
        throw new IllegalStateException(DrillCompleteModule.class.getCanonicalName() + " must be set");
      }
      return new DrillCompleteComponent(this);
    }
  }
}
