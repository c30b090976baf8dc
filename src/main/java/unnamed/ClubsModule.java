/*
 * Builds a fresh presenter chain on every provision: the view, an updater, a repository and the
 * API service.
 */
package unnamed;

import dagger.Provides;

@dagger.Module
public class ClubsModule {

  private ClubsView view;

  public ClubsModule(ClubsView view) {
    this.view = view;
  }

  @Provides
  public ClubsPresenter providePresenter(GolfApiService apiService) {
    return new ClubListPresenter(view, new ClubsUpdaterImpl(new ClubsRepositoryImpl(apiService)));
  }
}
