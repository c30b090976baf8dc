/*
 * Dagger module that wraps a dashboard child view in a new DashboardChildPresenter, returned as a
 * DashboardChildBuilder.
 */
package unnamed;

import dagger.Provides;

@dagger.Module
public class DashboardChildModule {

  private DashboardChildView view;

  public DashboardChildModule(DashboardChildView view) {
    this.view = view;
  }

  @Provides
  public DashboardChildBuilder providePresenter() {
    return new DashboardChildPresenter(view);
  }
}
