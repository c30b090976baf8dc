package unnamed;

import com.ixbetia.eagle.data.dao.GameUser;

import java.util.List;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface RoundVideoContract {

    interface GameContentView extends BaseView {
    }

    interface View2 extends BaseView {

        void showLoading();

        void hideLoading();

        void showEmptyView();

        void hideEmptyView();

        void onDataLoaded();

        void setLoading(boolean loading);

        void showGameDetail(long roundId);

        void showHoleResult(Long roundId, int position);

        void showPlayers(List<GameUser> users);

        void showMessage(String message);

        void showPlayerInfo(int position, String distance, String score, String shot);

        void updateLastSwingScoreData(Long batIds, int flag);

        void onSensorReady();

        void onSensorStopped();

        void onMediaSaved(int mediaType, String thumbPath, String localFilePath, String remoteFilePath);

        void showNeedChangeClubTip();

        void onGameUsersLoaded(List<GameUser> game_users);

        void showWarning(String message);

        void handleManualRecordVideo(boolean manual);

        void showSaveVideoLoading();

        void showProgressDialog(long duration);

        void onSwingSuccess();
    }

    /**
     * loadGame is overloaded: a primitive argument resolves to the long version and a boxed Long
     * to the Long version, so the two can be reached separately.
     */
    interface Presenter extends PlayerControl {
        void loadGame(Long gameId);

        void loadGame(long gameId);

        void updatePreviewSwingData(Long swingId);

        void loadGameUsers(long playerId);

        void onDestroyView();

        void onDestroy();

        void onStart();

        void onStop();
    }
}
