package unnamed;

import dagger.Provides;

/**
 * The feedback screen's presenter: the submission goes through UserInfoPresenterImpl to the
 * feedback repository, and comes back to the screen as bus events.
 */
@dagger.Module
public class FeedBackModule {

  private SwingEventView view;

  public FeedBackModule(SwingEventView view) {
    this.view = view;
  }

  @Provides
  public SwingEventView provideView() {
    return view;
  }

  @Provides
  public FeedBackPresenter providePresenter(SwingEventView view, UserInfoView interactor) {
    return new SwingEventPresenter(view, interactor);
  }

  @Provides
  public UserInfoView provideInteractor(UserInfoContract repository) {
    return new UserInfoPresenterImpl(repository);
  }

  @Provides
  public UserInfoContract provideRepository(GolfApiService apiService) {
    return new FeedbackRepository(apiService);
  }
}
