/*
 * Fills a CompareVideoFragment for Dagger. The constructor and the static create factory store a
 * LoadingBaseFragment injector and a SwingVideoScreenPresenter provider. injectMembers throws
 * NullPointerException on a null instance before touching either one. The provider's value lands
 * in the fragment's presenter field.
 */
package unnamed;

import com.ixbetia.eagle.ui.fragment.training.CompareVideoFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector; it injects the LoadingBaseFragment members first, then the
 * SwingVideoScreenPresenter into presenter.
 */
public final class CompareVideoFragment_MembersInjector implements MembersInjector<CompareVideoFragment> {
  private final MembersInjector<LoadingBaseFragment> parentInjector;
  private final Provider<SwingVideoScreenPresenter> videoViewProvider;

  public CompareVideoFragment_MembersInjector(
      MembersInjector<LoadingBaseFragment> parentInjector, Provider<SwingVideoScreenPresenter> videoViewProvider) {
    // These checks are active only with assertions enabled; without them a null provider fails
    // later inside injectMembers.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert videoViewProvider != null;
    this.videoViewProvider = videoViewProvider;
  }

  @Override
  public void injectMembers(CompareVideoFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // Each injection calls get() again, so whether fragments share one presenter depends on the
    // provider binding.
    instance.presenter = videoViewProvider.get();
  }

  public static MembersInjector<CompareVideoFragment> create(
      MembersInjector<LoadingBaseFragment> parentInjector, Provider<SwingVideoScreenPresenter> videoViewProvider) {
    return new CompareVideoFragment_MembersInjector(parentInjector, videoViewProvider);
  }
}
