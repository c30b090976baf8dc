/*
 * Supplies CompareDashboardFragment with the data source made by CompareDashboardModule. The
 * Builder takes an AppComponent and the module, and build() refuses to finish unless both were
 * given. The component keeps only the module, and each request for the source calls provideSource
 * again.
 */
package unnamed;

import com.ixbetia.eagle.ui.fragment.training.CompareDashboardFragment;

import dagger.internal.MembersInjectors;

/**
 * Written by hand in the shape Dagger generates: the compare dashboard's data source, built from
 * CompareDashboardModule.
 */
public final class DaggerCompareDashboardComponent {
  private final CompareDashboardModule module;

  private DaggerCompareDashboardComponent(Builder builder) {
    this.module = builder.module;
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(CompareDashboardFragment fragment) {
    // Every get on this provider makes a new source, so nothing is shared between requests. The
    // LoadingBaseFragment superclass gets a no-op injector.
    CompareDashboardFragment_MembersInjector.create(MembersInjectors.<LoadingBaseFragment>noOp(), () -> module.provideSource())
        .injectMembers(fragment);
  }

  public static final class Builder {
    private AppComponent appComponent;
    private CompareDashboardModule module;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException();
      }
      this.appComponent = appComponent;
      return this;
    }

    public Builder compareDashboardModule(CompareDashboardModule module) {
      if (module == null) {
        throw new NullPointerException();
      }
      this.module = module;
      return this;
    }

    /**
     * The module is checked first, so with neither set the message names CompareDashboardModule.
     */
    public DaggerCompareDashboardComponent build() {
      if (module == null) {
        throw new IllegalStateException(CompareDashboardModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCompareDashboardComponent(this);
    }
  }
}
