/*
 * Dagger members injector for SharingMessageActivity, whose inherited fields come from the
 * AbsRecylerActivity injector rather than a BaseActivity one; presenter is then set from the
 * SharingMessagePresenter provider. create only wraps the constructor.
 */
package unnamed;

import com.ixbetia.eagle.ui.activity.base.AbsRecylerActivity;
import com.ixbetia.eagle.ui.activity.feed.SharingMessageActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SharingMessageActivityInjector implements MembersInjector<SharingMessageActivity> {
  private final MembersInjector<AbsRecylerActivity> baseInjector;
  private final Provider<SharingMessagePresenter> presenter;

  public SharingMessageActivityInjector(
      MembersInjector<AbsRecylerActivity> baseInjector,
      Provider<SharingMessagePresenter> presenter) {
    // Null checks here are asserts and only run with assertions enabled.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenter != null;
    this.presenter = presenter;
  }

  @Override
  public void injectMembers(SharingMessageActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base injection runs first so the AbsRecylerActivity fields exist before the subclass
    // presenter is written.
    baseInjector.injectMembers(instance);
    instance.presenter = presenter.get();
  }

  public static MembersInjector<SharingMessageActivity> create(
      MembersInjector<AbsRecylerActivity> baseInjector,
      Provider<SharingMessagePresenter> presenter) {  
      return new SharingMessageActivityInjector(baseInjector, presenter);
  }
}
