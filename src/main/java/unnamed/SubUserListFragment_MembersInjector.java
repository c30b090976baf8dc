/*
 * Dagger members injector for SubUserListFragment, built through the static create factory.
 */
package unnamed;

import com.ixbetia.eagle.ui.fragment.profile.SubUserListFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the base fragment members first and then the presenter.
 */
public final class SubUserListFragment_MembersInjector implements MembersInjector {
  private final MembersInjector<LoadingBaseFragment> baseInjector;
  private final Provider<SubUserListPresenter> presenterProvider;

  /**
   * Casts the untyped instance to SubUserListFragment, so any other type throws
   * ClassCastException.
   */
  @Override
  public void injectMembers(Object instance) {
      injectFragment((SubUserListFragment) instance);
  }
  public SubUserListFragment_MembersInjector(
      MembersInjector<LoadingBaseFragment> baseInjector,
      Provider<SubUserListPresenter> presenterProvider) {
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
  public void injectFragment(SubUserListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<SubUserListFragment> create(
      MembersInjector<LoadingBaseFragment> baseInjector,
      Provider<SubUserListPresenter> presenterProvider) {
    return new SubUserListFragment_MembersInjector(baseInjector, presenterProvider);

  }
}
