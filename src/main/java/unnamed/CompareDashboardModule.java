/*
 * Dagger module that hands out a new SwingCompareDataProvider, bound to the stored view, on every
 * request.
 */
package unnamed;

import dagger.Provides;

@dagger.Module
public class CompareDashboardModule {

  private DashboardView view;

  public CompareDashboardModule(DashboardView view) {
    this.view = view;
  }

  @Provides
  public CompareDashboardSource provideSource() {
    return new SwingCompareDataProvider(view);
  }
}
