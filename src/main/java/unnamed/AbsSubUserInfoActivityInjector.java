/*
 * Dagger members injector for AbsSubUserInfoActivity. injectMembers hands the instance to the
 * AccountInfoActivity injector first, then stores a fresh lookup from the AccountInfoPresenter
 * provider in its presenter field; create is a plain factory over the constructor.
 */
package unnamed;

import com.ixbetia.eagle.ui.activity.profile.AbsSubUserInfoActivity;
import com.ixbetia.eagle.ui.activity.profile.AccountInfoActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbsSubUserInfoActivityInjector implements MembersInjector<AbsSubUserInfoActivity> {
  private final MembersInjector<AccountInfoActivity> baseInjector;
  private final Provider<AccountInfoPresenter> presenter;

  public AbsSubUserInfoActivityInjector(
      MembersInjector<AccountInfoActivity> baseInjector,
      Provider<AccountInfoPresenter> presenter) {
    // These asserts only run when assertions are enabled; without them a null argument is kept and
    // surfaces later as an exception inside injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenter != null;
    this.presenter = presenter;
  }

  @Override
  public void injectMembers(AbsSubUserInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.presenter = presenter.get();
  }

  public static MembersInjector<AbsSubUserInfoActivity> create(
      MembersInjector<AccountInfoActivity> baseInjector,
      Provider<AccountInfoPresenter> presenter) {  
      return new AbsSubUserInfoActivityInjector(baseInjector, presenter);
  }
}
