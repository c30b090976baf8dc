/*
 * Dagger module whose data source wraps an ApiRepositoryImpl over the API service, and whose
 * presenter is a CoachPlanPresenter given that data source and the view held since construction.
 */
package unnamed;

import dagger.Provides;

@dagger.Module
public class PlanModule {

  private PlanDetailView view;

  public PlanModule(PlanDetailView view) {
    this.view = view;
  }

  @Provides
  public PlanDetailDataSource provideDataSource(GolfApiService apiService) {
    return new PlanDetailDataSourceImpl(new ApiRepositoryImpl(apiService));
  }

  @Provides
  public PlanPresenter providePresenter(PlanDetailDataSource dataSource) {
    return new CoachPlanPresenter(view, dataSource);
  }
}
