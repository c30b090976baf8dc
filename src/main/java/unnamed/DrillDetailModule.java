package unnamed;

import dagger.Provides;

@dagger.Module
public class DrillDetailModule {

  private DrillView2 view;

  public DrillDetailModule(DrillView2 view) {
    this.view = view;
  }

  @Provides
  public DrillView providePresenter() {
    return new DrillPresenter(view);
  }
}
