/*
 * Dagger members injector for CoachHistoryActivity: injectMembers rejects null, runs the
 * BaseActivity injector on the instance, then sets presenter from the CoachHistoryPresenter
 * provider; create only wraps the constructor.
 */
package unnamed;

import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.activity.coach.CoachHistoryActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoachHistoryActivityInjector implements MembersInjector<CoachHistoryActivity> {
  /**
   * Injector for the BaseActivity fields this activity inherits.
   */
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<CoachHistoryPresenter> presenter;

  public CoachHistoryActivityInjector(
      MembersInjector<BaseActivity> baseInjector,
      Provider<CoachHistoryPresenter> presenter) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenter != null;
    this.presenter = presenter;
  }

  @Override
  public void injectMembers(CoachHistoryActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector goes first so inherited fields are in place before the subclass field is
    // written.
    baseInjector.injectMembers(instance);
    instance.presenter = presenter.get();
  }

  public static MembersInjector<CoachHistoryActivity> create(
      MembersInjector<BaseActivity> baseInjector,
      Provider<CoachHistoryPresenter> presenter) {  
      return new CoachHistoryActivityInjector(baseInjector, presenter);
  }
}
