/*
 * Dagger members injector for ChangePasswordActivity; the static create factory and the public
 * constructor build identical instances, and one instance can fill any number of activities
 * because it keeps no per-call state.
 */
package unnamed;

import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.activity.login.ChangePasswordActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ChangePasswordActivity: the base injector runs first, then presenter is set from a
 * ChangePasswordPresenter provider.
 */
public final class ChangePasswordActivityInjector implements MembersInjector<ChangePasswordActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<ChangePasswordPresenter> presenter;

  public ChangePasswordActivityInjector(
      MembersInjector<BaseActivity> baseInjector,
      Provider<ChangePasswordPresenter> presenter) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenter != null;
    this.presenter = presenter;
  }

  @Override
  public void injectMembers(ChangePasswordActivity instance) {
    // Throws before the base injector runs, so a null instance leaves no partial injection behind.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited BaseActivity fields are filled before the subclass field, so the presenter
    // assignment is always the last write.
    baseInjector.injectMembers(instance);
    instance.presenter = presenter.get();
  }

  public static MembersInjector<ChangePasswordActivity> create(
      MembersInjector<BaseActivity> baseInjector,
      Provider<ChangePasswordPresenter> presenter) {  
      return new ChangePasswordActivityInjector(baseInjector, presenter);
  }
}
