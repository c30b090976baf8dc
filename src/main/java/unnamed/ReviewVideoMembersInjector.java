/*
 * Dagger members injector for the review video fragment. It runs the base fragment injector first
 * and then fills the fragment's presenter field from a provider.
 */
package unnamed;

import com.ixbetia.eagle.ui.fragment.training.ReviewVideoFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReviewVideoMembersInjector implements MembersInjector<ReviewVideoFragment> {
  private final MembersInjector<LoadingBaseFragment> baseInjector;
  private final Provider<SwingVideoScreenPresenter> presenter10Provider;

  public ReviewVideoMembersInjector(
      MembersInjector<LoadingBaseFragment> baseInjector,
      Provider<SwingVideoScreenPresenter> presenter10Provider) {
    // These asserts run only when assertions are enabled, so otherwise a null argument is not
    // caught until injection.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenter10Provider != null;
    this.presenter10Provider = presenter10Provider;
  }

  @Override
  public void injectMembers(ReviewVideoFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members are injected before the presenter so that inherited fields are set first. Each
    // injection calls get() once, and the provider's scope decides whether the presenter is
    // shared.
    baseInjector.injectMembers(instance);
    instance.presenter = presenter10Provider.get();
  }

  public static MembersInjector<ReviewVideoFragment> create(
      MembersInjector<LoadingBaseFragment> baseInjector,
      Provider<SwingVideoScreenPresenter> presenter10Provider) {
    return new ReviewVideoMembersInjector(baseInjector, presenter10Provider);
  }
}
