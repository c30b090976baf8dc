/*
 * Defines two views that extend BaseView and a presenter with swing-data, game-user and lifecycle
 * methods. The presenter extends no base type.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.GameUser;

import java.util.List;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface RoundVideoContract {

    /**
     * Adds nothing to BaseView.
     */
    interface GameContentView extends BaseView {
    }

    interface RoundVideoView extends BaseView {

        void updateLastSwingScoreData(Long batIds, int flag);

        void onSensorReady();

        void onSensorStopped();

        void onMediaSaved(int mediaType, String thumbPath, String localFilePath, String remoteFilePath);

        void showNeedChangeClubTip();

        void onGameUsersLoaded(List<GameUser> game_users);

        void showWarning(String message);

        void handleManualRecordVideo(boolean manual);

        void showSaveVideoLoading();

        /**
         * The duration is a long, in units set by the implementation.
         */
        void showProgressDialog(long duration);

        void onSwingSuccess();
    }

    interface Presenter {
        void updatePreviewSwingData(Long swingId);

        /**
         * Takes a primitive long, so a null player id cannot be passed.
         */
        void loadGameUsers(long playerId);

        void onDestroyView();

        void onDestroy();

        void onStart();

        void onStop();
    }
}
