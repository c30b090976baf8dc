package unnamed;

import com.ixbetia.eagle.net.response.RoundReportResponse;
import com.ixbetia.eagle.ui.view_model.profile.UserProfileEntity;

import rx.Observable;

/**
 * setUserId is the only method that takes a user id. The round report is returned as an Observable
 * from loadRoundReport or reloaded by refreshRoundReport.
 */
public interface UserProfilePresenter extends PlayerControl{

    public void setUserId(long userId);

    public Observable<RoundReportResponse> loadRoundReport();

    public void refreshRoundReport();


    public UserProfileEntity getUserProfile();

}
