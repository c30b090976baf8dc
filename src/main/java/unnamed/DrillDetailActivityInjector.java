/*
 * Dagger members injector for DrillDetailActivity: injectMembers rejects null, runs the
 * BaseActivity injector, then assigns presenter from the DrillDetailPresenter provider. create is
 * a plain factory over the constructor.
 */
package unnamed;

import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.activity.coach.DrillDetailActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DrillDetailActivityInjector implements MembersInjector<DrillDetailActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<DrillDetailPresenter> presenter;

  public DrillDetailActivityInjector(
      MembersInjector<BaseActivity> baseInjector,
      Provider<DrillDetailPresenter> presenter) {
    // Asserts, so these null checks only run when assertions are enabled.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenter != null;
    this.presenter = presenter;
  }

  @Override
  public void injectMembers(DrillDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // Set after the base injection, so this field is always the last one written.
    instance.presenter = presenter.get();
  }

  public static MembersInjector<DrillDetailActivity> create(
      MembersInjector<BaseActivity> baseInjector,
      Provider<DrillDetailPresenter> presenter) {  
      return new DrillDetailActivityInjector(baseInjector, presenter);
  }
}
