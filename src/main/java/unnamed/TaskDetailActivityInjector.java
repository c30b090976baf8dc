/*
 * Dagger members injector for TaskDetailActivity: the SensorBaseActivity injector fills inherited
 * fields, then presenter is set from the TaskDetailPresenter provider. create is a plain factory
 * over the constructor.
 */
package unnamed;

import com.ixbetia.eagle.ui.activity.coach.TaskDetailActivity;
import com.ixbetia.eagle.ui.activity.profile.SensorBaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskDetailActivityInjector implements MembersInjector<TaskDetailActivity> {
  private final MembersInjector<SensorBaseActivity> baseInjector;
  private final Provider<TaskDetailPresenter> presenter;

  public TaskDetailActivityInjector(
      MembersInjector<SensorBaseActivity> baseInjector,
      Provider<TaskDetailPresenter> presenter) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenter != null;
    this.presenter = presenter;
  }

  @Override
  public void injectMembers(TaskDetailActivity instance) {
    // Null is rejected with a NullPointerException before either dependency is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // The provider is asked on every injection, so sharing of the presenter depends on its
    // binding.
    instance.presenter = presenter.get();
  }

  public static MembersInjector<TaskDetailActivity> create(
      MembersInjector<SensorBaseActivity> baseInjector,
      Provider<TaskDetailPresenter> presenter) {  
      return new TaskDetailActivityInjector(baseInjector, presenter);
  }
}
