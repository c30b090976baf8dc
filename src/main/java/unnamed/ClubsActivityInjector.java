/*
 * Dagger members injector for ClubsActivity, holding one base injector and one ClubsPresenter
 * provider, both fixed at construction.
 */
package unnamed;

import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.activity.profile.ClubsActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ClubsActivity: the base injector runs first, then presenter is set from the provider
 * named presenter.
 */
public final class ClubsActivityInjector implements MembersInjector<ClubsActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<ClubsPresenter> presenter;

  public ClubsActivityInjector(
      MembersInjector<BaseActivity> baseInjector,
      Provider<ClubsPresenter> presenter) {
    // Null arguments are caught here only when assertions are enabled; otherwise they fail at the
    // first injectMembers call.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenter != null;
    this.presenter = presenter;
  }

  @Override
  public void injectMembers(ClubsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // A new get() is made per injection, so re-injecting the same activity replaces its presenter
    // with whatever the provider returns then.
    instance.presenter = presenter.get();
  }

  public static MembersInjector<ClubsActivity> create(
      MembersInjector<BaseActivity> baseInjector,
      Provider<ClubsPresenter> presenter) {  
      return new ClubsActivityInjector(baseInjector, presenter);
  }
}
