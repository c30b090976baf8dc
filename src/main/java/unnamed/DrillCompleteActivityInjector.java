/*
 * Dagger members injector for DrillCompleteActivity: after the BaseActivity injector fills the
 * inherited fields, the activity's presenter field receives a TimeTracker from the provider stored
 * under the name presenter. create only wraps the constructor.
 */
package unnamed;

import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.activity.coach.DrillCompleteActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DrillCompleteActivityInjector implements MembersInjector<DrillCompleteActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<TimeTracker> presenter;

  public DrillCompleteActivityInjector(
      MembersInjector<BaseActivity> baseInjector,
      Provider<TimeTracker> presenter) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenter != null;
    this.presenter = presenter;
  }

  @Override
  public void injectMembers(DrillCompleteActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // The provider is queried on every call, so whether the TimeTracker is shared depends on how
    // it is bound.
    instance.presenter = presenter.get();
  }

  public static MembersInjector<DrillCompleteActivity> create(
      MembersInjector<BaseActivity> baseInjector,
      Provider<TimeTracker> presenter) {  
      return new DrillCompleteActivityInjector(baseInjector, presenter);
  }
}
