/*
 * Dagger module that wraps a drill detail view in a new DrillPresenter, typed as
 * DrillDetailPresenter.
 */
package unnamed;

import dagger.Provides;

@dagger.Module
public class DrillDetailModule {

  private DrillDetailView view;

  public DrillDetailModule(DrillDetailView view) {
    this.view = view;
  }

  @Provides
  public DrillDetailPresenter providePresenter() {
    return new DrillPresenter(view);
  }
}
