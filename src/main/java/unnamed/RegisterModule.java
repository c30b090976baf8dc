/*
 * Dagger module holding the view passed at construction. Its providers form a chain from API
 * service to repository to interactor to presenter, each making a new object per call, and
 * RegisterComponent calls them by hand in that order.
 */
package unnamed;

import dagger.Provides;

/**
 * The add account screen's presenter over the account interactor and the server repository.
 */
@dagger.Module
public class RegisterModule {

  private AddAccountView view;

  public RegisterModule(AddAccountView view) {
    this.view = view;
  }

  @Provides
  public AddAccountView provideView() {
    return view;
  }

  @Provides
  public AddAccountPresenter providePresenter(AddAccountView view, AddAccountInteractor interactor) {
    return new AddAccountPresenterImpl(view, interactor);
  }

  @Provides
  public AddAccountInteractor provideInteractor(AddAccountContract repository) {
    return new AddAccountInteractorImpl(repository);
  }

  @Provides
  public AddAccountContract provideRepository(GolfApiService apiService) {
    return new AddAccountRepositoryImpl(apiService);
  }
}
