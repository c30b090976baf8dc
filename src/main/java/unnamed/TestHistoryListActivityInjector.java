/*
 * Dagger members injector for TestHistoryListActivity: injectMembers rejects null, runs the
 * BaseActivity injector, then sets presenter from a TestHistoryContract provider. create is a
 * plain factory over the constructor.
 */
package unnamed;

import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.activity.coach.TestHistoryListActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestHistoryListActivityInjector implements MembersInjector<TestHistoryListActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<TestHistoryContract> presenter;

  public TestHistoryListActivityInjector(
      MembersInjector<BaseActivity> baseInjector,
      Provider<TestHistoryContract> presenter) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenter != null;
    this.presenter = presenter;
  }

  @Override
  public void injectMembers(TestHistoryListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are injected first, so presenter is the last field written.
    baseInjector.injectMembers(instance);
    // Whether this and other activities share one TestHistoryContract depends on the provider's
    // binding; this class keeps none itself.
    instance.presenter = presenter.get();
  }

  public static MembersInjector<TestHistoryListActivity> create(
      MembersInjector<BaseActivity> baseInjector,
      Provider<TestHistoryContract> presenter) {  
      return new TestHistoryListActivityInjector(baseInjector, presenter);
  }
}
