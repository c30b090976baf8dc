/*
 * Dagger members injector for MyPostActivity: the BaseActivity injector fills inherited fields,
 * then presenter is set from the MyPostPresenter provider; create only wraps the constructor.
 */
package unnamed;

import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.activity.feed.MyPostActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyPostActivityInjector implements MembersInjector<MyPostActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<MyPostPresenter> presenter;

  public MyPostActivityInjector(
      MembersInjector<BaseActivity> baseInjector,
      Provider<MyPostPresenter> presenter) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenter != null;
    this.presenter = presenter;
  }

  @Override
  public void injectMembers(MyPostActivity instance) {
    // A null instance is refused before the base injector is called, so nothing is half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // get() runs on each injection rather than once at construction.
    instance.presenter = presenter.get();
  }

  public static MembersInjector<MyPostActivity> create(
      MembersInjector<BaseActivity> baseInjector,
      Provider<MyPostPresenter> presenter) {  
      return new MyPostActivityInjector(baseInjector, presenter);
  }
}
