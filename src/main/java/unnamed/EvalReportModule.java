/*
 * Dagger module for the report screen: the view given at construction goes to the presenter, and
 * the interactor wraps a ConsistencyReportSaver built on the injected API service.
 */
package unnamed;

import dagger.Provides;

@dagger.Module
public class EvalReportModule {

  private EvalReportView view;

  public EvalReportModule(EvalReportView view) {
    this.view = view;
  }

  @Provides
  public EvalReportInteractor provideInteractor(GolfApiService apiService) {
    return new EvalReportInteractorImpl(new ConsistencyReportSaver(apiService));
  }

  @Provides
  public EvalReportScreenPresenter providePresenter(EvalReportInteractor interactor) {
    return new EvalReportPresenter(view, interactor);
  }
}
