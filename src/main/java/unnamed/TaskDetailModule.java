package unnamed;

import dagger.Provides;

/**
 * 课程详情模块
 */
@dagger.Module
public class TaskDetailModule {

  /**
   * Public and mutable; a later reassignment changes what both providers use.
   */
  public DrillView3 source;

  public TaskDetailModule(DrillView3 source) {
    this.source = source;
  }

  @Provides
  public DrillView3 provideTaskSource() {
    return source;
  }

  /**
   * Reads the field directly, not the injected view binding.
   */
  @Provides
  public LoadingControl provideTaskPresenter() {
    return new DrillPresenter2(source);
  }

}
