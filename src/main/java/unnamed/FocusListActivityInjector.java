/*
 * Dagger members injector for FocusListActivity: after the BaseActivity injector runs, the
 * activity's focusItemSource field is set from a FocusItemSource provider, which this class keeps
 * in a field named presenter. create only wraps the constructor.
 */
package unnamed;

import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.activity.content.FocusListActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FocusListActivityInjector implements MembersInjector<FocusListActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<FocusItemSource> presenter;

  public FocusListActivityInjector(
      MembersInjector<BaseActivity> baseInjector,
      Provider<FocusItemSource> presenter) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenter != null;
    this.presenter = presenter;
  }

  @Override
  public void injectMembers(FocusListActivity instance) {
    // Null is refused before any dependency is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // The target field here is focusItemSource, not presenter; each injection calls get() again.
    instance.focusItemSource = presenter.get();
  }

  public static MembersInjector<FocusListActivity> create(
      MembersInjector<BaseActivity> baseInjector,
      Provider<FocusItemSource> presenter) {  
      return new FocusListActivityInjector(baseInjector, presenter);
  }
}
