/*
 * Dagger members injector for TestHistoryActivity: after the BaseActivity injector runs, presenter
 * is set from a TestHistoryContract provider, the same provider type
 * TestHistoryListActivityInjector takes. create only wraps the constructor.
 */
package unnamed;

import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.activity.coach.TestHistoryActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestHistoryActivityInjector implements MembersInjector<TestHistoryActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<TestHistoryContract> presenter;

  public TestHistoryActivityInjector(
      MembersInjector<BaseActivity> baseInjector,
      Provider<TestHistoryContract> presenter) {
    // Asserts only; with assertions disabled a null argument is stored and fails in injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenter != null;
    this.presenter = presenter;
  }

  @Override
  public void injectMembers(TestHistoryActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // get() is called per injection, not cached here.
    instance.presenter = presenter.get();
  }

  public static MembersInjector<TestHistoryActivity> create(
      MembersInjector<BaseActivity> baseInjector,
      Provider<TestHistoryContract> presenter) {  
      return new TestHistoryActivityInjector(baseInjector, presenter);
  }
}
