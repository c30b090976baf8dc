package unnamed;

import com.ixbetia.eagle.ui.fragment.history.HistoryBaseFragment;

import dagger.Provides;

@dagger.Module
public class HistoryModule {

  private final HistoryBaseFragment fragment;

  public HistoryModule(HistoryBaseFragment fragment) {
    this.fragment = fragment;
  }

  /** The history list's loader: the fragment checks the account, the swing repository reads the history. */
  @Provides
  public HistoryDataLoader provideHistoryDataLoader(GolfApiService apiService) {
    return new HistoryDataLoader(fragment, new HistorySwingInteractorImpl(new HistorySwingRepository(apiService)));
  }
}
