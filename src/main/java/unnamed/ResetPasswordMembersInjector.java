/*
 * Dagger members injector for ResetPasswordFragment. injectMembers first runs the
 * LoadingBaseFragment injector for inherited fields, then sets presenter from the provider. create
 * is a static factory around the constructor.
 */
package unnamed;

import com.ixbetia.eagle.ui.fragment.profile.ResetPasswordFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPasswordMembersInjector
    implements MembersInjector<ResetPasswordFragment> {
  private final MembersInjector<LoadingBaseFragment> baseInjector;
  private final Provider<ResetPasswordPresenter> presenterProvider;

  public ResetPasswordMembersInjector(MembersInjector<LoadingBaseFragment> baseInjector,
      Provider<ResetPasswordPresenter> presenterProvider) {  
    // The asserts only run when assertions are enabled; otherwise a null argument surfaces later,
    // at injection.
    assert baseInjector != null;
    this.baseInjector = baseInjector;  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ResetPasswordFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // The provider is asked on every injection; whether it hands back a shared presenter depends
    // on its binding.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ResetPasswordFragment> create(
      MembersInjector<LoadingBaseFragment> baseInjector,
      Provider<ResetPasswordPresenter> presenterProvider) {  
    return new ResetPasswordMembersInjector(
        baseInjector, presenterProvider);
  }
}
