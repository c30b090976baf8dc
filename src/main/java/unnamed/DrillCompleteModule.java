/*
 * Dagger module that wraps the drill card view in a new DrillCardPresenter, typed as TimeTracker.
 */
package unnamed;

import dagger.Provides;

@dagger.Module
public class DrillCompleteModule {

  private DrillCardView view;

  public DrillCompleteModule(DrillCardView view) {
    this.view = view;
  }

  @Provides
  public TimeTracker providePresenter() {
    return new DrillCardPresenter(view);
  }
}
