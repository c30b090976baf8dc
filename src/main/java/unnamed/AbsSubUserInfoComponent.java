/*
 * Activity-scoped Dagger graph that injects AbsSubUserInfoActivity from SubUserInfoModule, taking
 * further bindings from AppComponent.
 */
package unnamed;

import com.ixbetia.eagle.ui.activity.profile.AbsSubUserInfoActivity;
import com.ixbetia.z3a.common.inject.PerActivity;

import dagger.Component;

@PerActivity
@Component(
  modules = SubUserInfoModule.class,
  dependencies = AppComponent.class
)
public interface AbsSubUserInfoComponent {

  void inject(AbsSubUserInfoActivity activity);

}
