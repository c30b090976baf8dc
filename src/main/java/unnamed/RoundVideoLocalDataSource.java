/*
 * Looks up and creates meta info rows for round media, filling them from RoundDataUtil round state
 * and the game's venue. insertMetaInfo returns the id of an existing row for the same media and
 * time. Otherwise it builds and saves a type 3 row.
 */
package unnamed;

import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Game;
import com.ixbetia.eagle.data.dao.GameUser;
import com.ixbetia.eagle.data.dao.MetaInfo;
import com.ixbetia.eagle.util.UserManager;

import java.util.List;

public class RoundVideoLocalDataSource {
  private final String TAG = "RoundVideoLocalDataSource";
  private static RoundVideoLocalDataSource instance;

  public RoundVideoLocalDataSource() {

  }

  /**
   * Creates the shared instance on the first call; the public constructor still allows other
   * instances.
   */
  public static RoundVideoLocalDataSource getInstance(){
    if(instance == null){
      instance = new RoundVideoLocalDataSource();
    }
    return instance;
  }

  public MetaInfo getMetaInfo(Long mediaId, Long swingTime){
    final MetaInfo metaInfo = DBManager.getInstance().findEarliestMetaInfo(swingTime);
    return metaInfo;
  }

  public List<GameUser> getGameUsers(long gameId){
    return DBManager.getInstance().listGameUsersByGame(gameId);
  }

  public long insertMetaInfo(long mediaId, long time){
    long metaId = 0;
    MetaInfo metaInfo1 = DBManager.getInstance().findMetaInfoByMedia(mediaId, time);
    // A repeat call for the same media and time returns the stored id instead of inserting again.
    if(metaInfo1 != null){
      Logger2.debug(TAG, "insert MetaSwing info is exists " +mediaId );
      return metaInfo1.get_id();
    }

    MetaInfo metaInfo = new MetaInfo();

    Long gameId = null;
    double venueLat = 0.0;
    double venueLon = 0.0;

    // Round type 4 leaves game_user_id unset. Otherwise the round's game user id is used, falling
    // back to the main user's server id.
    if(RoundDataUtil.getRoundType() != 4){
      Long gameUserId = RoundDataUtil.getGameUserId();
      if(gameUserId == null){
        gameUserId = UserManager.getInstance().getMainUser().getS_id();
      }
      metaInfo.setGame_user_id(gameUserId);
    }

    gameId = RoundDataUtil.getGameId();
    if(gameId != null){
      Game game = DBManager.getInstance().findGameById(gameId);
      if(game != null){
        metaInfo.setCourseid(game.getVenue_id());
        metaInfo.setCoursename(game.getVenue_name());
        venueLat = game.getVenue_lat();
        venueLon = game.getVenue_lon();
      }
    }

    double latitude = RoundDataUtil.getLatitude();
    double longitude = RoundDataUtil.getLongitude();

    // A zero coordinate is replaced by the venue's: latitude 0.0 with a venue at 31.2 gives 31.2.
    // Without a game, both stay 0.0.
    latitude = latitude == 0.0 ? venueLat : RoundDataUtil.getLatitude();
    longitude = longitude == 0.0 ? venueLon : RoundDataUtil.getLongitude();

    metaInfo.setLat(latitude);
    metaInfo.setLon(longitude);
    metaInfo.setGame_id(gameId);

    metaInfo.setInfo(RoundDataUtil.getInfo());
    metaInfo.setType(3);
    metaInfo.setMedia_id(mediaId);
    metaInfo.setDatestring(DateFormatUtil.formatCompactDate(time));
    metaInfo.setTime(time);

    // This replaces the venue name set from the game above, so RoundDataUtil's course name is the
    // one stored.
    metaInfo.setCoursename(RoundDataUtil.getCourseName());

    metaId = DBManager.getInstance().saveMetaInfo(metaInfo);

    Logger2.debug(LogTags.impactTag, "insert meta with swing id= " + metaId);

    return metaId;
  }
}
