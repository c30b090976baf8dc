package unnamed;

import dagger.Provides;

@dagger.Module
public class TestHistoryModule {

  private TestHistoryView view;

  public TestHistoryModule(TestHistoryView view) {
    this.view = view;
  }

  @Provides
  public ResultListener provideModel(GolfApiService apiService) {
    return new TestReportRepository(apiService);
  }

  @Provides
  public TestHistoryContract providePresenter(ResultListener model) {
    return new TestHistoryPresenter(view, model);
  }
}
