/*
 * Dagger module that holds the view given at construction and builds a new SharingPresenter and
 * SharingRepositoryImpl per request. The presenter takes its view and repository as provider
 * parameters, not from the field.
 */
package unnamed;

import dagger.Provides;

/**
 * The post list screen's presenter over the sharing repository.
 */
@dagger.Module
public class MyPostModule {

  private SharingView view;

  public MyPostModule(SharingView view) {
    this.view = view;
  }

  @Provides
  public SharingView provideView() {
    return view;
  }

  @Provides
  public MyPostPresenter providePresenter(SharingView view, SharingRepository repository) {
    return new SharingPresenter(view, repository);
  }

  @Provides
  public SharingRepository provideRepository(GolfApiService apiService) {
    return new SharingRepositoryImpl(apiService);
  }
}
