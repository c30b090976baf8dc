/*
 * Builds the test history screens' presenter on demand and hands the same provider to both the
 * list and the detail activity injectors. The builder must receive both the module and the app
 * component before build. Each presenter get creates a fresh model over the server API and a fresh
 * presenter, so nothing is cached between injections.
 */
package unnamed;

import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.activity.coach.TestHistoryActivity;
import com.ixbetia.eagle.ui.activity.coach.TestHistoryListActivity;

import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Written by hand in the shape Dagger generates: the test history screens' presenter, built from
 * TestHistoryModule on the app component's server API.
 */
public final class DaggerTestHistoryComponent {
  private final Provider<TestHistoryContract> presenterProvider;

  private DaggerTestHistoryComponent(final Builder builder) {
    // The lambdas keep the builder and read its fields at every get, so the component depends on
    // the builder staying as it was at build time.
    final Provider<TestReportDataSource> modelProvider =
        () -> builder.testHistoryModule.provideModel(builder.appComponent.golfApiService());
    this.presenterProvider = () -> builder.testHistoryModule.providePresenter(modelProvider.get());
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(TestHistoryListActivity activity) {
    TestHistoryListActivityInjector.create(MembersInjectors.<BaseActivity>noOp(), presenterProvider).injectMembers(activity);
  }

  /**
   * Both inject methods share presenterProvider, but each injection still receives its own
   * presenter instance.
   */
  public void inject(TestHistoryActivity activity) {
    TestHistoryActivityInjector.create(MembersInjectors.<BaseActivity>noOp(), presenterProvider).injectMembers(activity);
  }

  public static final class Builder {
    private AppComponent appComponent;
    private TestHistoryModule testHistoryModule;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException();
      }
      this.appComponent = appComponent;
      return this;
    }

    public Builder testHistoryModule(TestHistoryModule testHistoryModule) {
      if (testHistoryModule == null) {
        throw new NullPointerException();
      }
      this.testHistoryModule = testHistoryModule;
      return this;
    }

    /**
     * The setters already reject null, so build only catches a part that was never set.
     */
    public DaggerTestHistoryComponent build() {
      if (testHistoryModule == null) {
        throw new IllegalStateException(TestHistoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTestHistoryComponent(this);
    }
  }
}
