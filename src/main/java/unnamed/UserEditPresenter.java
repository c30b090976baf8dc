/*
 * Saves an edited user profile and handles logout. saveUser writes to the local database,
 * refreshes the main or sub user held by UserManager when the s_id matches, records an action-feed
 * entry and then hands the user to the interactor. Interactor events are received only between
 * pause and stop.
 */
package unnamed;

import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.util.UserManager;

import javax.inject.Inject;

public class UserEditPresenter implements ProfileEditPresenter {

    UserEditView userEditView;
    UserSaveInteractor userSaveInteractor;

    @Inject
    public UserEditPresenter(UserEditView userEditView, UserSaveInteractor userSaveInteractor){
        this.userEditView = userEditView;
        this.userSaveInteractor = userSaveInteractor;
    }


    @Override
    public void play() {

    }

    @Override
    public void pause() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void release() {

    }

    @Override
    public void logout() {
        userSaveInteractor.clearUserData();
        UserManager.getInstance().logout();
    }

    @Override
    public void saveUser(User user) {
        userEditView.showLoading();
        DBManager.getInstance().updateUser(user);
        // A main user and a sub user must both be set, since each s_id is read without a null
        // check; a user matching both is written into both slots.
        if (user.getS_id() == UserManager.getInstance().getMainUser().getS_id()) {
            UserManager.getInstance().setMainUser(user);
        }

        if (user.getS_id() == UserManager.getInstance().getSubUser().getS_id()) {
            UserManager.getInstance().setSubUser(user);
        }
        DBManager.getInstance().insertActionFeed(UserManager.getInstance().getMainUserId(), 2, user.getId());
        userSaveInteractor.saveUser(user);
        // The view closes right after the save is handed off, without waiting for the interactor;
        // the success and error handlers repeat the same two calls.
        userEditView.hideLoading();
        userEditView.finishView();

    }

    public void onEventMainThread(UserSaveInteractor.SuccessEvent event) {
        userEditView.hideLoading();
        userEditView.finishView();
    }

    public void onEventMainThread(UserSaveInteractor.ErrorEvent event) {
        userEditView.hideLoading();
        userEditView.finishView();
    }

}
