/*
 * Connects a profile view to a RoundReportDataSource. setUserId starts a load in the model,
 * getUserProfile and loadRoundReport read from it, and a ProfileRequestEvent received between
 * play() and stop() updates the view.
 */
package unnamed;

import com.ixbetia.eagle.net.response.RoundReportResponse;
import com.ixbetia.eagle.ui.view_model.profile.UserProfileEntity;

import rx.Observable;

public class ProfilePresenter implements UserProfilePresenter {
    private ProfileView view;
    private RoundReportDataSource model;

    public ProfilePresenter(ProfileView profileView, RoundReportDataSource roundReportModel) {
        this.view = profileView;
        this.model = roundReportModel;
    }

    @Override
    public void pause() {

    }

    @Override
    public void release() {

    }

    @Override
    public void play() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void refreshRoundReport() {
    }

    @Override
    public UserProfileEntity getUserProfile() {
        return model.getProfile();
    }

    @Override
    public void setUserId(long id) {
        model.loadRoundReport(id);
    }

    @Override
    public Observable<RoundReportResponse> loadRoundReport() {
        return model.getRoundReport();
    }

    /**
     * onUpdateCompleted runs for every event. onProfileUpdated runs before it only when the
     * request succeeded.
     */
    public void onEventMainThread(ProfileRequestEvent event) {
        if (event.success) {
            view.onProfileUpdated();
        }

        view.onUpdateCompleted();
    }
}
