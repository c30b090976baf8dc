/*
 * Fills a CompareDashboardFragment for Dagger. Despite the provider's name, the value goes into
 * the fragment's dataManager field. The constructor and the static create factory only capture a
 * parent injector and a CompareDashboardSource provider. injectMembers rejects a null instance
 * with NullPointerException before any injection happens.
 */
package unnamed;

import com.ixbetia.eagle.ui.fragment.training.CompareDashboardFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector; it injects the LoadingBaseFragment members first, then dashboardSource.
 */
public final class CompareDashboardFragment_MembersInjector
    implements MembersInjector<CompareDashboardFragment> {
  private final MembersInjector<LoadingBaseFragment> parentInjector;
  private final Provider<CompareDashboardSource> sourceProvider;

  public CompareDashboardFragment_MembersInjector(
      MembersInjector<LoadingBaseFragment> parentInjector,
      Provider<CompareDashboardSource> sourceProvider) {
    // Assertions are often disabled, so null arguments may slip through here and fail only at
    // injection time.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public void injectMembers(CompareDashboardFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // A new get() runs for each injected fragment; sharing depends on the provider's scope.
    instance.dataManager = sourceProvider.get();
  }

  public static MembersInjector<CompareDashboardFragment> create(
      MembersInjector<LoadingBaseFragment> parentInjector,
      Provider<CompareDashboardSource> sourceProvider) {
    return new CompareDashboardFragment_MembersInjector(parentInjector, sourceProvider);
  }
}
