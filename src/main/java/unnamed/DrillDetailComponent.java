/*
 * Injects DrillDetailActivity with a presenter from DrillDetailModule. The module is the only
 * part, and it is checked for null both when set and at build.
 */
package unnamed;

import com.ixbetia.eagle.ui.activity.coach.DrillDetailActivity;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;

import dagger.internal.MembersInjectors;

/**
 * Written by hand in the shape Dagger generates: builds DrillDetailActivity from DrillDetailModule.
 */
public final class DrillDetailComponent {
  private final DrillDetailModule module;

  private DrillDetailComponent(Builder builder) {
    this.module = builder.module;
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(DrillDetailActivity target) {
    // The lambda calls providePresenter on each get, so each injection gets a new DrillPresenter.
    // The no-op injector leaves the base activity's members alone.
    DrillDetailActivityInjector.create(MembersInjectors.<BaseActivity>noOp(), () -> module.providePresenter()).injectMembers(target);
  }

  public static final class Builder {
    private DrillDetailModule module;

    private Builder() {
    }

    public Builder drillDetailModule(DrillDetailModule module) {
      if (module == null) {
        throw new NullPointerException();
      }
      this.module = module;
      return this;
    }

    public DrillDetailComponent build() {
      if (module == null) {
        throw new IllegalStateException(DrillDetailModule.class.getCanonicalName() + " must be set");
      }
      return new DrillDetailComponent(this);
    }
  }
}
