/*
 * Dagger module that hands out a new ClubImagePresenter, bound to the view given at construction,
 * on every request.
 */
package unnamed;

import dagger.Provides;

@dagger.Module
public class ClubImageModule {

  private SwingRefreshListener view;

  public ClubImageModule(SwingRefreshListener view) {
    this.view = view;
  }

  @Provides
  public ClubImageLoader provideClubImage() {
    return new ClubImagePresenter(view);
  }
}
