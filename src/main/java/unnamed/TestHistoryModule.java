/*
 * Dagger module built around a view passed to its constructor. It makes a TestReportRepository
 * from the injected GolfApiService and passes it, with the view, to a new TestHistoryPresenter,
 * provided as TestHistoryContract.
 */
package unnamed;

import dagger.Provides;

@dagger.Module
public class TestHistoryModule {

  private TestHistoryView view;

  public TestHistoryModule(TestHistoryView view) {
    this.view = view;
  }

  @Provides
  public TestReportDataSource provideModel(GolfApiService apiService) {
    return new TestReportRepository(apiService);
  }

  @Provides
  public TestHistoryContract providePresenter(TestReportDataSource model) {
    return new TestHistoryPresenter(view, model);
  }
}
