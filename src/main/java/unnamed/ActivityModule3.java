package unnamed;

import dagger.Provides;

@dagger.Module
public class ActivityModule3 {

  private FeedbackCallback view;

  public ActivityModule3(FeedbackCallback view) {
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
  public PlanHistoryView providePresenter(ClubSetSelector selector) {
    return new PlanHistoryPresenter(view, selector);
  }
}
