/*
 * Saves games and their member rows to the local database and reads the MetaInfo list that sync
 * code works from, through a lazily created singleton. Member rows are written one Player at a
 * time under the game's server id.
 */
package unnamed;

import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Game;
import com.ixbetia.eagle.data.dao.MetaInfo;
import com.ixbetia.eagle.net.request.Player;
import com.ixbetia.eagle.ui.view_model.util.GameUserDataUtil;

import java.util.List;

/**
 * 游戏数据的本地存储，包括保存游戏、游戏成员及读取 MetaInfo。
 */
public class GameStorageManager {
    private static GameStorageManager instance;

    public static GameStorageManager getInstance(){
        if (instance == null){
            instance=new GameStorageManager();
        }
        return instance;
    }

    public  Long saveGame(Game game){
        return DBManager.getInstance().saveGame(game);
    }

    /**
     * A null or empty list writes nothing; each Player is inserted or updated under gameSid and
     * the resulting id is logged.
     */
    public void saveGameUsers(long gameSid, List<Player> gameUserDatas) {
        if (gameUserDatas != null && gameUserDatas.size() != 0) {
            for (Player gameUserData : gameUserDatas) {
                long gameUserId = GameUserDataUtil.getInstance().insertOrUpdateGameUser(gameSid, gameUserData);
                Logger2.info(LogTags.impactTag, "insertGameUsers: " + gameUserId);
            }
        }
    }

    /**
     * Returns DBManager.listTypedMetaInfosAscending as is, in that query's order.
     */
    public List<MetaInfo>getUnsyncedMetaInfos(){
        return DBManager.getInstance().listTypedMetaInfosAscending();
    }

}
