package unnamed;

import com.ixbetia.eagle.ui.activity.base.BaseMainActivity;
import com.ixbetia.eagle.ui.activity.main.MainActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills MainActivity with two fields after the BaseMainActivity base: mainDataSource from
 * shareProvider and clubsUpdater from navigatorProvider. The provider names differ from the
 * fields they feed.
 */
public final class MainActivityInjector implements MembersInjector<MainActivity> {
  private final MembersInjector<BaseMainActivity> baseInjector;
  private final Provider<RoundReportView> shareProvider;
  private final Provider<ClubsUpdater> navigatorProvider;

  public MainActivityInjector(
      MembersInjector<BaseMainActivity> baseInjector,
      Provider<RoundReportView> shareProvider,
      Provider<ClubsUpdater> navigatorProvider) {
    // Each check runs only with assertions enabled; a null provider otherwise fails at its get
    // call during injection.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert shareProvider != null;
    this.shareProvider = shareProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null activity fails here before the base or either field is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields come first, then the two providers are called in order.
    baseInjector.injectMembers(instance);
    instance.mainDataSource = shareProvider.get();
    instance.clubsUpdater = navigatorProvider.get();
  }

  public static MembersInjector<MainActivity> create(
      MembersInjector<BaseMainActivity> baseInjector,
      Provider<RoundReportView> shareProvider,
      Provider<ClubsUpdater> navigatorProvider) {  
      return new MainActivityInjector(baseInjector, shareProvider, navigatorProvider);
  }
}
