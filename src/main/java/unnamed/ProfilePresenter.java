package unnamed;

import com.ixbetia.eagle.net.response.RoundReportResponse;
import com.ixbetia.eagle.ui.view_model.profile.UserProfileEntity;

import rx.Observable;

public class ProfilePresenter implements UserProfilePresenter {
    private ProfileView2 view;
    private RoundReportView model;

    public ProfilePresenter(ProfileView2 profileView, RoundReportView roundReportModel) {
        this.view = profileView;
        this.model = roundReportModel;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onStart() {
        EventCenter.getInstance().register(this);
    }

    @Override
    public void onStop() {
        EventCenter.getInstance().unregister(this);
    }

    @Override
    public void refresh() {
    }

    @Override
    public UserProfileEntity getProfile() {
        return model.getProfile();
    }

    @Override
    public void setProfileId(long id) {
        model.loadRoundReport(id);
    }

    @Override
    public Observable<RoundReportResponse> getRoundReports() {
        return model.getRoundReport();
    }

    /**
     * Loading is dismissed on every event, whether or not a refresh was requested.
     */
    public void onEventMainThread(ProfileRequestEvent event) {
        if (event.refresh) {
            view.refresh();
        }

        view.dismissLoading();
    }
}
