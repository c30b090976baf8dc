package unnamed;

import dagger.Provides;

@dagger.Module
public class EvalReportModule {

  private EvalReportView view;

  public EvalReportModule(EvalReportView view) {
    this.view = view;
  }

  @Provides
  public UserManagement provideInteractor(GolfApiService apiService) {
    return new UserManagementImpl(new ConsistencyReportSaver(apiService));
  }

  @Provides
  public UserSelectionView providePresenter(UserManagement interactor) {
    return new EvalReportPresenter(view, interactor);
  }
}
