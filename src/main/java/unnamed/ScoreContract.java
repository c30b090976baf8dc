/*
 * Declares the score screen contract between a presenter and its views. ScorePresenter lists what
 * a view can ask for: choosing player, round and hole, loading or reloading scores, notes, saving
 * and clearing scores, and editing games and players. ScoreDetailView adds result, error,
 * progress, course map and score card callbacks on top of ScoreBaseView's loading, title, media,
 * player and game display methods.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.Game;
import com.ixbetia.eagle.data.dao.GameUser;
import com.ixbetia.eagle.net.response.ScoresResponse;
import com.ixbetia.eagle.ui.view_model.base.BasePresenter;
import com.ixbetia.eagle.ui.view_model.round.MediaDataItem;

import java.util.List;
import java.util.Map;

public interface ScoreContract {

    interface ScorePresenter extends BasePresenter {

        void selectPlayer(Long playerId);

        void selectRound(Long roundId);

        void selectHole(long holeId);

        void loadRound(long roundId);

        void reloadScores();

        void updateNote(Long id, String roundNote, String holeNote);

        void startRound();

        void setPlayers(List<GameUser> players);

        void setEditable(boolean isEditable);

        /**
         * Scores are keyed by a Long id; the same map shape is what ScoreDetailView.showScores
         * receives.
         */
        Map<Long, ScoresResponse> getScores();

        void removeGame(long gameId);

        void deleteHole(long holeId);

        String getTitle();

        void setPlayerScore(long holeId, Long playerId);

        void saveScore(int userId, long holeId, double[] coordinates, String address, String image, String name);

        void clearScore(long playerId, long holeId);

        void addGameUser(GameUser gameUser, String address, String image, String name);
    }

    /**
     * Implementations must provide both these methods and all inherited ScoreBaseView methods.
     */
    interface ScoreDetailView extends ScoreBaseView {

        void onGameSelected(Long gameId);

        void showScores(Map<Long, ScoresResponse> allScores);

        void onError(String text);

        void hideLoading();

        void showProgress();

        /**
         * Takes an int venue id, unlike the long and Long ids used elsewhere in this contract.
         */
        void showCourseMap(int venueId, String mapImage, String venueName);

        void closeView();

        void showScoreCard(String scoreCardUrl);

        void onScoreSubmitted();

        void refreshView();

        void onRoundSaved(Long gameId);
    }

    interface ScoreBaseView {

        void showLoading();

        void showTitle(String text);

        void showMedia(List<MediaDataItem> dataItems);

        void showEmptyView();

        void showRefreshing();

        void hideRefreshing();

        void showPlayers(List<GameUser> players);

        void showGame(Game game);

        void showResult(int expScore, String userGender, String selfDefinedName);
    }
}
