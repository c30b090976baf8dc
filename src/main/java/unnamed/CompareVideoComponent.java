/*
 * Activity-scoped Dagger graph over CompareVideoModule and AppComponent; both inject overloads
 * share one module instance, so both fragments get the same ClipSource.
 */
package unnamed;

import com.ixbetia.eagle.ui.fragment.training.CompareVideoFragment;
import com.ixbetia.eagle.ui.fragment.training.ReviewVideoFragment;
import com.ixbetia.z3a.common.inject.PerActivity;

import dagger.Component;

@PerActivity
@Component(
  modules = CompareVideoModule.class,
  dependencies = AppComponent.class
)
public interface CompareVideoComponent {

  void inject(CompareVideoFragment fragment);
  void inject (ReviewVideoFragment fragment);

}
