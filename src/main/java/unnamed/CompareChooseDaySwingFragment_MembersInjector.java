/*
 * Dagger members injector for CompareChooseDaySwingFragment. injectMembers first runs the injector
 * for the AbsRecylerFragment supertype and then sets swingPresenter from the provider, so
 * superclass fields are filled before the subclass's own field. The static create factory only
 * wraps the constructor.
 */
package unnamed;

import com.ixbetia.eagle.ui.fragment.base.AbsRecylerFragment;
import com.ixbetia.eagle.ui.fragment.training.CompareChooseDaySwingFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompareChooseDaySwingFragment_MembersInjector
    implements MembersInjector<CompareChooseDaySwingFragment> {
  private final MembersInjector<AbsRecylerFragment> parentInjector;
  private final Provider<CommonListSource> swingPresenterProvider;

  public CompareChooseDaySwingFragment_MembersInjector(
      MembersInjector<AbsRecylerFragment> parentInjector,
      Provider<CommonListSource> swingPresenterProvider) {
    // These asserts run only when assertions are enabled; otherwise a null parentInjector is
    // stored and only fails when injectMembers calls it.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert swingPresenterProvider != null;
    this.swingPresenterProvider = swingPresenterProvider;
  }

  @Override
  public void injectMembers(CompareChooseDaySwingFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // get() is called on every injection; whether each fragment receives its own CommonListSource
    // depends on how the provider is bound.
    instance.swingPresenter = swingPresenterProvider.get();
  }

  public static MembersInjector<CompareChooseDaySwingFragment> create(
      MembersInjector<AbsRecylerFragment> parentInjector,
      Provider<CommonListSource> swingPresenterProvider) {
    return new CompareChooseDaySwingFragment_MembersInjector(
        parentInjector, swingPresenterProvider);
  }
}
