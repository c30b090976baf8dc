/*
 * Reads games from the local database and keeps only those tied to a given user. Listing methods
 * query DBManager, then pass each list through filterGamesByUser, which checks GameUser rows: a
 * creator needs a finished row of their own, any other game needs some row for that user.
 */
package unnamed;

import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Game;
import com.ixbetia.eagle.data.dao.GameUser;
import com.ixbetia.eagle.data.dao.MetaInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏数据的本地查询，从数据库获取数据。
 */
public class GameQueryManager {

    private static GameQueryManager instance;

    public List<MetaInfo> getMetaInfos(Long userId, String dateStr) {
        return DBManager.getInstance().listDistinctDatestrings(userId, dateStr);
    }

    public static GameQueryManager getInstance() {
        if (instance == null) {
            instance = new GameQueryManager();
        }
        return instance;
    }

    /**
     * 获取指定类型的 Game 列表
     */
    public List<Game> getGamesByType(Integer gameType, Long meId, Long id) {
        return filterGamesByUser(meId, DBManager.getInstance().listGamesByTypeAndSid(gameType, id));
    }

    /**
     * Collects type 1 games first, then type 3, each filtered for userId; a null list from either
     * query is skipped.
     */
    public List<Game> getUserGames(Long userId, Long userSid) {
        List<Game> resultList = new ArrayList<>();
        List<Game> gameList = DBManager.getInstance().listGamesByType(1, null, userSid);
        if (gameList != null) {
            resultList.addAll(filterGamesByUser(userId, gameList));
        }
        gameList = DBManager.getInstance().listGamesByType(3, null, userSid);
        if (gameList != null) {
            resultList.addAll(filterGamesByUser(userId, gameList));
        }
        return resultList;
    }

    /**
     * A null list gives an empty result. For a game whose creator is meId, the game is kept only
     * if meId's GameUser row has end_game_date above 0; otherwise it is kept when some GameUser
     * row's user_sid equals meId.
     */
    private List<Game> filterGamesByUser(Long meId, List<Game> gameList) {
        List<Game> filteredList = new ArrayList<>();
        if (gameList == null) {
            return filteredList;
        }
        for (Game game : gameList) {
            if (game.getCreator_id().equals(meId)) {
                GameUser gameUser = DBManager.getInstance().findGameUserByGameAndUserSid(game.get_id(), meId);
                if (gameUser != null && gameUser.getEnd_game_date() != null && gameUser.getEnd_game_date() > 0) {
                    filteredList.add(game);
                }
            } else {
                List<GameUser> gameUsers = DBManager.getInstance().listGameUsersByGame(game.get_id());
                // The game is added once for each matching row, not once overall.
                for (GameUser gameUser : gameUsers) {
                    if (gameUser.getUser_sid().equals(meId)) {
                        filteredList.add(game);
                    }
                }
            }
        }
        return filteredList;
    }
}
