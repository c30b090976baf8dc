/*
 * Dagger members injector for SignUpFragment, built through the static create factory.
 */
package unnamed;

import com.ixbetia.eagle.ui.fragment.register.SignUpFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the base fragment members first and then a LoginScreenPresenter into presenter.
 */
public final class SignUpFragment_MembersInjector implements MembersInjector {
  private final MembersInjector<LoadingBaseFragment> baseInjector;
  private final Provider<LoginScreenPresenter> presenterProvider;

  /**
   * Casts the untyped instance to SignUpFragment, so any other type throws ClassCastException.
   */
  @Override
  public void injectMembers(Object instance) {
      injectFragment((SignUpFragment) instance);
  }
  public SignUpFragment_MembersInjector(
      MembersInjector<LoadingBaseFragment> baseInjector,
      Provider<LoginScreenPresenter> presenterProvider) {
    // These null checks run only when Java assertions are enabled.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Throws NullPointerException on a null fragment; the presenter is whatever the provider returns
   * at this call.
   */
  public void injectFragment(SignUpFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.mPresenter = presenterProvider.get();
  }

  public static MembersInjector<SignUpFragment> create(
      MembersInjector<LoadingBaseFragment> baseInjector,
      Provider<LoginScreenPresenter> presenterProvider) {
    return new SignUpFragment_MembersInjector(baseInjector, presenterProvider);

  }
}
