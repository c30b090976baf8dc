/*
 * Dagger builds the chain in dependency order: the repository from the API service, the interactor
 * from the repository, and the presenter from the view and interactor. The view is the one passed
 * to the constructor.
 */
package unnamed;

import dagger.Provides;

/**
 * The feedback screen's presenter: the submission goes through FeedbackInteractorImpl to the
 * feedback repository, and comes back to the screen as bus events.
 */
@dagger.Module
public class FeedBackModule {

  private FeedbackView view;

  public FeedBackModule(FeedbackView view) {
    this.view = view;
  }

  @Provides
  public FeedbackView provideView() {
    return view;
  }

  @Provides
  public FeedBackPresenter providePresenter(FeedbackView view, FeedbackInteractor interactor) {
    return new FeedBackPresenterImpl(view, interactor);
  }

  @Provides
  public FeedbackInteractor provideInteractor(FeedbackContract repository) {
    return new FeedbackInteractorImpl(repository);
  }

  @Provides
  public FeedbackContract provideRepository(GolfApiService apiService) {
    return new FeedbackRepository(apiService);
  }
}
