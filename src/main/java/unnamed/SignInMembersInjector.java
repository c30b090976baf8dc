/*
 * Dagger members injector for SignInFragment. injectMembers first runs the LoadingBaseFragment
 * injector for inherited fields, then sets presenter from the provider. create is a static factory
 * around the constructor.
 */
package unnamed;

import com.ixbetia.eagle.ui.fragment.login.SignInFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInMembersInjector
    implements MembersInjector<SignInFragment> {
  private final MembersInjector<LoadingBaseFragment> baseInjector;
  private final Provider<LoginScreenPresenter> presenterProvider;

  public SignInMembersInjector(MembersInjector<LoadingBaseFragment> baseInjector,
      Provider<LoginScreenPresenter> presenterProvider) {  
    // The asserts only run when assertions are enabled; otherwise a null argument surfaces later,
    // at injection.
    assert baseInjector != null;
    this.baseInjector = baseInjector;  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SignInFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // The provider is asked on every injection; whether it hands back a shared presenter depends
    // on its binding.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<SignInFragment> create(
      MembersInjector<LoadingBaseFragment> baseInjector,
      Provider<LoginScreenPresenter> presenterProvider) {  
    return new SignInMembersInjector(
        baseInjector, presenterProvider);
  }
}
