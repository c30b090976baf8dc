/*
 * Activity-scoped Dagger graph that injects SubUserProfileActivity from SubUserProfileModule, with
 * AppComponent supplying bindings the module lacks.
 */
package unnamed;

import com.ixbetia.eagle.ui.activity.profile.SubUserProfileActivity;
import com.ixbetia.z3a.common.inject.PerActivity;

import dagger.Component;

@PerActivity
@Component(
  modules = SubUserProfileModule.class,
  dependencies = AppComponent.class
)
public interface SubUserProfileComponent {

  void inject(SubUserProfileActivity activity);

}
