/*
 * Dagger graph that injects TakeVideoActivity's members using TakeVideoModule's view, presenter
 * and data-source bindings.
 */
package unnamed;

import com.ixbetia.eagle.ui.activity.training.TakeVideoActivity;
import com.ixbetia.z3a.common.inject.PerActivity;

import dagger.Component;

/**
 * Activity-scoped; RecordedSwingRepository comes from AppComponent.
 */
@PerActivity
@Component(
  modules = TakeVideoModule.class,
  dependencies = AppComponent.class
)
public interface TakeVideoComponent {

  void inject(TakeVideoActivity activity);

}
