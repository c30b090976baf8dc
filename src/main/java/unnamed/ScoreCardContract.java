/*
 * Pairs a view that shows players and score-card items with a presenter that loads, edits and
 * saves a round's score card.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.GameUser;
import com.ixbetia.eagle.data.entity.ScoreCardItem;

import java.util.List;

public interface ScoreCardContract {

    interface ScoreCardView extends BaseView {
        void showPlayers(List<GameUser> players);

        void showPlayer(GameUser player);

        void showScoreCard(List<ScoreCardItem> items);

        /**
         * The hole is given by its position in the shown list, not by a hole id.
         */
        void setHoleScore(int position, int score);
    }

    interface ScoreCardPresenter {

        /**
         * Takes a primitive long, while the other round-id methods take a nullable Long.
         */
        void loadScoreCard(long roundId);

        void updatePlayerScore(GameUser player, int holePosition);

        void selectRound(Long roundId);

        void selectHole(Long roundId, Long holeId);

        void saveScoreCard(Long roundId, List<ScoreCardItem> scoreCardItems);
    }
}
