/*
 * Reads game users and meta info for a round from the local data source and adds meta info rows
 * for swings. A single shared instance is kept, while the remote source is stored but not called
 * by the code shown.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.GameUser;
import com.ixbetia.eagle.data.dao.MetaInfo;

import java.util.List;

public class GameUserRepositoryImpl {


    /**
     * Created by the first getInstance call; later calls ignore their arguments.
     */
    private static GameUserRepositoryImpl instance;

    private final RoundVideoLocalDataSource localDataSource;
    private final GameUserRemoteDataSource remoteDataSource;

    public GameUserRepositoryImpl(
            RoundVideoLocalDataSource localDataSource,
            GameUserRemoteDataSource remoteDataSource) {
        this.localDataSource = localDataSource;
        this.remoteDataSource = remoteDataSource;
    }

    public static GameUserRepositoryImpl getInstance(
            RoundVideoLocalDataSource localStorage,
            GameUserRemoteDataSource remoteDataSource) {
        if (instance == null) {
            instance = new GameUserRepositoryImpl(localStorage, remoteDataSource);
        }
        return instance;
    }

    public MetaInfo getMetaInfo(Long roundId, Long swingId) {
        return localDataSource.getMetaInfo(roundId, swingId);
    }
    public List<GameUser> getGameUsers(long roundId) {
        return localDataSource.getGameUsers(roundId);
    }
    /**
     * Adds a meta info row, passing the round id and swing id in that order.
     */
    public void updateGameUser(long roundId, long swingId) {
        localDataSource.insertMetaInfo(roundId, swingId);
    }
}
