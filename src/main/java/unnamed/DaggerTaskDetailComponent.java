/*
 * Gives TaskDetailActivity a task presenter made by TaskDetailModule alone. No app component is
 * involved, so the Builder takes only the module, and build() throws if it is missing.
 */
package unnamed;

import com.ixbetia.eagle.ui.activity.coach.TaskDetailActivity;
import com.ixbetia.eagle.ui.activity.profile.SensorBaseActivity;

import dagger.internal.MembersInjectors;

/**
 * Written by hand in the shape Dagger generates for TaskDetailComponent.
 */
public final class DaggerTaskDetailComponent implements TaskDetailComponent {
  private final TaskDetailModule module;

  private DaggerTaskDetailComponent(Builder builder) {
    this.module = builder.module;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(TaskDetailActivity activity) {
    // Each get calls provideTaskPresenter again. SensorBaseActivity's members get a no-op
    // injector.
    TaskDetailActivityInjector.create(MembersInjectors.<SensorBaseActivity>noOp(), () -> module.provideTaskPresenter()).injectMembers(activity);
  }

  public static final class Builder {
    private TaskDetailModule module;

    private Builder() {
    }

    public Builder taskDetailModule(TaskDetailModule module) {
      if (module == null) {
        throw new NullPointerException();
      }
      this.module = module;
      return this;
    }

    public TaskDetailComponent build() {
      if (module == null) {
        throw new IllegalStateException(TaskDetailModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerTaskDetailComponent(this);
    }
  }
}
