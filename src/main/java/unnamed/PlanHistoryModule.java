/*
 * Dagger module that chains three providers: a repository over the API service feeds a
 * ClubSetSelectorImpl, which in turn feeds a PlanHistoryPresenter together with the
 * FeedbackCallback held since construction.
 */
package unnamed;

import dagger.Provides;

@dagger.Module
public class PlanHistoryModule {

  private FeedbackCallback view;

  public PlanHistoryModule(FeedbackCallback view) {
    this.view = view;
  }

  @Provides
  public PlanHistoryContract provideRepository(GolfApiService apiService) {
    return new PlanHistoryRepositoryImpl(apiService);
  }

  @Provides
  public ClubSetSelector provideSelector(PlanHistoryContract repository) {
    return new ClubSetSelectorImpl(repository);
  }

  @Provides
  public CoachHistoryPresenter providePresenter(ClubSetSelector selector) {
    return new PlanHistoryPresenter(view, selector);
  }
}
