/*
 * Activity-scoped Dagger graph that injects SharingMessageActivity from SharingMessageModule,
 * backed by AppComponent for outside bindings.
 */
package unnamed;

import com.ixbetia.eagle.ui.activity.feed.SharingMessageActivity;
import com.ixbetia.z3a.common.inject.PerActivity;

import dagger.Component;

@PerActivity
@Component(
  modules = SharingMessageModule.class,
  dependencies = AppComponent.class
)
public interface SharingMessageComponent {

  void inject(SharingMessageActivity activity);

}
