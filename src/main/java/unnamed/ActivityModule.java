package unnamed;

import dagger.Provides;

@dagger.Module
public class ActivityModule {

  private NavigationCallback view;

  public ActivityModule(NavigationCallback view) {
    this.view = view;
  }

  @Provides
  public EvalMarkerView providePresenter() {
    return new SettingsPresenter(view, new SettingsInteractor() {
    });
  }
}
