/*
 * Serves round reports and a user profile from two repositories built over one API service.
 * loadRoundReport must come first: it records the user id that getProfile later passes to the
 * summary repository, and starts the profile fetch. getRoundReport returns the profile
 * repository's observable directly.
 */
package unnamed;

import com.ixbetia.eagle.net.response.RoundReportResponse;
import com.ixbetia.eagle.ui.view_model.profile.UserProfileEntity;

import rx.Observable;

/**
 * The main screen's profile and round report data: the profile is fetched from the server (the
 * result is posted as a ProfileRequestEvent) and summed up from what this device stores.
 */
public class MainDataSource implements RoundReportDataSource {
    private final ProfileRepository profileRepository;
    private final SubUserProfileRepository profileSummary;
    /**
     * Defaults to 0 until loadRoundReport sets it, so calling getProfile earlier asks for user 0.
     */
    private long userId;

    public MainDataSource(GolfApiService apiService) {
        profileRepository = new ProfileRepository(apiService);
        profileSummary = new SubUserProfileRepository(apiService);
    }

    @Override
    public Observable<RoundReportResponse> getRoundReport() {
        return profileRepository.getRoundReports();
    }

    @Override
    public UserProfileEntity getProfile() {
        return profileSummary.getUserProfile(userId);
    }

    @Override
    public void loadRoundReport(long userId) {
        this.userId = userId;
        profileRepository.fetchProfile(userId);
    }
}
