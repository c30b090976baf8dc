/*
 * Supplies presenters and a loader for three screens. Each constructor records one screen's view
 * and leaves the other two fields null, so only the provider that matches the constructor used
 * gets a non-null view. The API service arrives as a provider argument, not as a field.
 */
package unnamed;

import dagger.Provides;

@dagger.Module
public class ActivityModule {

  private NavigationCallback view;

  private ChangePasswordView changePwdView;

  private DayReportView dayReportView;

  public ActivityModule(NavigationCallback view) {
    this.view = view;
  }

  /** The change-password screen's module: its presenter reports to the screen. */
  public ActivityModule(ChangePasswordView changePwdView) {
    this.changePwdView = changePwdView;
  }

  /** The compare day-swing list's module: its loader fills the list the screen shows. */
  public ActivityModule(DayReportView dayReportView) {
    this.dayReportView = dayReportView;
  }

  @Provides
  public AddEditClubPresenter providePresenter() {
    // The anonymous SettingsInteractor overrides nothing.
    return new SettingsPresenter(view, new SettingsInteractor() {
    });
  }

  @Provides
  public ChangePasswordPresenter provideChangePwdPresenter(GolfApiService apiService) {
    return new ChangePwdPresenter(changePwdView,
        new ChangePwdInteractorImpl(new ChangePasswordRepositoryImpl(apiService)));
  }

  @Provides
  public CommonListSource provideDayReportSwingLoader(GolfApiService apiService) {
    return new DayReportSwingLoader(dayReportView,
        new HistorySwingInteractorImpl(new HistorySwingRepository(apiService)));
  }
}
