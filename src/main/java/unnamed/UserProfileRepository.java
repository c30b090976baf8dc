/*
 * Fetches a user's profile, returns the cached copy, and exposes round reports as an observable
 * stream.
 */
package unnamed;

import com.ixbetia.eagle.net.response.RoundReportResponse;
import com.ixbetia.eagle.net.response.UserProfileResponse;

import rx.Observable;

public interface UserProfileRepository {
    void fetchProfile(long userId);
    UserProfileResponse getCachedProfile();
    Observable<RoundReportResponse> getRoundReports();
    
    interface ProfileCallback {
        void onSuccess(UserProfileResponse profile);
        void onError();
    }
}
