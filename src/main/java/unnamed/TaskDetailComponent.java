/*
 * Unscoped Dagger graph with no parent component that injects TaskDetailActivity from
 * TaskDetailModule.
 */
package unnamed;

import com.ixbetia.eagle.ui.activity.coach.TaskDetailActivity;

import dagger.Component;

@Component(
  modules = TaskDetailModule.class
)
public interface TaskDetailComponent {

  void inject(TaskDetailActivity activity);

}
