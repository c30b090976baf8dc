/*
 * Activity-scoped Dagger graph that injects SubUserListFragment from SubUserListModule, with
 * AppComponent supplying bindings the module lacks.
 */
package unnamed;

import com.ixbetia.eagle.ui.fragment.profile.SubUserListFragment;
import com.ixbetia.z3a.common.inject.PerActivity;

import dagger.Component;

@PerActivity
@Component(
  modules = SubUserListModule.class,
  dependencies = AppComponent.class
)
public interface SubUserListComponent {

  void inject(SubUserListFragment fragment);

}
