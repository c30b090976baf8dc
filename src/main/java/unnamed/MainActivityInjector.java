/*
 * Dagger members injector for MainActivity: injectMembers rejects null, lets the BaseMainActivity
 * injector fill the inherited fields, then writes the two MainActivity fields in a fixed order.
 * create builds the same object as the constructor with the same three arguments.
 */
package unnamed;

import com.ixbetia.eagle.ui.activity.base.BaseMainActivity;
import com.ixbetia.eagle.ui.activity.main.MainActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills MainActivity with two fields after the BaseMainActivity base: mainDataSource from
 * mainDataSourceProvider and clubsUpdater from clubsUpdaterProvider.
 */
public final class MainActivityInjector implements MembersInjector<MainActivity> {
  private final MembersInjector<BaseMainActivity> baseInjector;
  private final Provider<RoundReportDataSource> mainDataSourceProvider;
  private final Provider<ClubsUpdater> clubsUpdaterProvider;

  public MainActivityInjector(
      MembersInjector<BaseMainActivity> baseInjector,
      Provider<RoundReportDataSource> mainDataSourceProvider,
      Provider<ClubsUpdater> clubsUpdaterProvider) {
    // Each argument is checked by an assert, so a null slips through when assertions are disabled
    // and only fails when its provider is used.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert mainDataSourceProvider != null;
    this.mainDataSourceProvider = mainDataSourceProvider;
    assert clubsUpdaterProvider != null;
    this.clubsUpdaterProvider = clubsUpdaterProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // mainDataSource is set before clubsUpdater; both providers are asked again on every
    // injection, so re-injecting the same activity replaces both fields.
    instance.mainDataSource = mainDataSourceProvider.get();
    instance.clubsUpdater = clubsUpdaterProvider.get();
  }

  public static MembersInjector<MainActivity> create(
      MembersInjector<BaseMainActivity> baseInjector,
      Provider<RoundReportDataSource> mainDataSourceProvider,
      Provider<ClubsUpdater> clubsUpdaterProvider) {  
      return new MainActivityInjector(baseInjector, mainDataSourceProvider, clubsUpdaterProvider);
  }
}
