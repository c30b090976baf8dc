/*
 * Dagger members injector for UserProfileFragment. injectFragment runs the plain Fragment base
 * injector first and then sets presenter from the provider.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.ixbetia.eagle.ui.fragment.profile.UserProfileFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserProfileFragment_MembersInjector implements MembersInjector {
  private final MembersInjector<Fragment> baseInjector;
  private final Provider<UserProfilePresenter> presenterProvider;

  /**
   * Casts the untyped instance to UserProfileFragment, so any other type throws
   * ClassCastException.
   */
  @Override
  public void injectMembers(Object instance) {
      injectFragment((UserProfileFragment) instance);
  }
  public UserProfileFragment_MembersInjector(
      MembersInjector<Fragment> baseInjector,
      Provider<UserProfilePresenter> presenterProvider) {
    // These null checks run only when Java assertions are enabled.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Throws NullPointerException on a null fragment; each call takes a fresh get() from the
   * provider.
   */
  public void injectFragment(UserProfileFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<UserProfileFragment> create(
      MembersInjector<Fragment> baseInjector,
      Provider<UserProfilePresenter> presenterProvider) {
    return new UserProfileFragment_MembersInjector(baseInjector, presenterProvider);

  }
}
