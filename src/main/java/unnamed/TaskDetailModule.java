/*
 * Binds the task-detail view and builds a new TaskDetailPresenterImpl per request from the source
 * field, which is public, so each presenter gets the field's value at request time.
 */
package unnamed;

import dagger.Provides;

/**
 * 课程详情模块
 */
@dagger.Module
public class TaskDetailModule {

  public TaskDetailView source;

  public TaskDetailModule(TaskDetailView source) {
    this.source = source;
  }

  @Provides
  public TaskDetailView provideTaskSource() {
    return source;
  }

  @Provides
  public TaskDetailPresenter provideTaskPresenter() {
    return new TaskDetailPresenterImpl(source);
  }

}
