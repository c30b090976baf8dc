package unnamed;

import dagger.Provides;

@dagger.Module
public class ActivityModule {

  private NavigationCallback view;

  private UploadCallback changePwdView;

  public ActivityModule(NavigationCallback view) {
    this.view = view;
  }

  /** The change-password screen's module: its presenter reports to the screen. */
  public ActivityModule(UploadCallback changePwdView) {
    this.changePwdView = changePwdView;
  }

  @Provides
  public EvalMarkerView providePresenter() {
    return new SettingsPresenter(view, new SettingsInteractor() {
    });
  }

  @Provides
  public UserDetailView provideChangePwdPresenter(GolfApiService apiService) {
    return new ChangePwdPresenter(changePwdView,
        new ChangePwdPresenterImpl(new ChangePasswordRepositoryImpl(apiService)));
  }
}
