/*
 * Dagger module for the main screen; both providers take the GolfApiService from the graph and,
 * being unscoped, build new objects on every request.
 */
package unnamed;

import com.ixbetia.eagle.ui.activity.main.MainActivity;

import dagger.Module;
import dagger.Provides;

/** What the main screen gets injected: its data source and the clubs updater. */
@Module
public class MainActivityModule {
    private final MainActivity activity;

    public MainActivityModule(MainActivity activity) {
        this.activity = activity;
    }

    @Provides
    public RoundReportDataSource provideDataSource(GolfApiService apiService) {
        return new MainDataSource(apiService);
    }

    @Provides
    public ClubsUpdater provideClubsUpdater(GolfApiService apiService) {
        // The updater wraps a repository built over the same API service.
        return new ClubsUpdaterImpl(new ClubsRepositoryImpl(apiService));
    }
}
