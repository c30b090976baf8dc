/*
 * Activity-scoped Dagger graph that injects ReviewSwingActivity from ReviewSwingModule, with
 * AppComponent supplying any bindings the module lacks.
 */
package unnamed;

import com.ixbetia.eagle.ui.activity.training.ReviewSwingActivity;
import com.ixbetia.z3a.common.inject.PerActivity;

import dagger.Component;

@PerActivity
@Component(
  modules = ReviewSwingModule.class,
  dependencies = AppComponent.class
)
public interface ReviewSwingComponent {

  void inject(ReviewSwingActivity activity);

}
