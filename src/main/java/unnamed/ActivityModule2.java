package unnamed;

import dagger.Provides;

@dagger.Module
public class ActivityModule2 {

  private SwingRefreshListener view;

  public ActivityModule2(SwingRefreshListener view) {
    this.view = view;
  }

  @Provides
  public ModelImageView provideClubImage() {
    return new ClubImagePresenter(view);
  }
}
