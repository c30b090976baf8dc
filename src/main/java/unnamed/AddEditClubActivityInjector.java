/*
 * Dagger members injector for AddEditClubActivity, made through the static create factory, which
 * does nothing but call the constructor with the same two arguments.
 */
package unnamed;

import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.activity.profile.AddEditClubActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills AddEditClubActivity: the base injector runs first, then presenter is set from an
 * AddEditClubPresenter provider.
 */
public final class AddEditClubActivityInjector implements MembersInjector<AddEditClubActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<AddEditClubPresenter> presenter;

  public AddEditClubActivityInjector(
      MembersInjector<BaseActivity> baseInjector,
      Provider<AddEditClubPresenter> presenter) {
    // The null checks are asserts, so they only take effect when assertions are enabled at run
    // time.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenter != null;
    this.presenter = presenter;
  }

  @Override
  public void injectMembers(AddEditClubActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // presenter.get() is called on every injection; whether two activities share one presenter
    // depends on the provider's binding, not on this class.
    instance.presenter = presenter.get();
  }

  public static MembersInjector<AddEditClubActivity> create(
      MembersInjector<BaseActivity> baseInjector,
      Provider<AddEditClubPresenter> presenter) {  
      return new AddEditClubActivityInjector(baseInjector, presenter);
  }
}
