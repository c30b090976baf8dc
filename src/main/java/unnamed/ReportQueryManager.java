/*
 * Reads stored report data for a finished game through a lazily created singleton: media rows,
 * participants, each participant's parsed statistics and the scorecard image location. Report JSON
 * written onto GameUser rows, such as by GameRoundManager.generateReport, is parsed back into
 * ReportStatisticsData here.
 */
package unnamed;

import android.text.TextUtils;

import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.GameUser;
import com.ixbetia.eagle.data.dao.MetaInfo;
import com.ixbetia.eagle.data.dao.Photo;
import com.ixbetia.eagle.ui.view_model.round.ReportStatisticsData;
import com.ixbetia.eagle.util.UserManager;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportQueryManager {

    private static ReportQueryManager instance;

    public static ReportQueryManager getInstance() {
        if (instance == null) {
            instance = new ReportQueryManager();
        }
        return instance;
    }

    public List<MetaInfo> getMediaInfos(Long gameId) {
        return DBManager.getInstance().listMetaInfoByGame(gameId);
    }

    public List<GameUser> getGameUsers(Long gameId) {
        return DBManager.getInstance().listGameUsersByGame(gameId);
    }

    /**
     * Keys are each GameUser's local _id as a string. A user with an empty report still gets an
     * entry whose value is null, so callers must check values and not only keys.
     */
    public Map<String, ReportStatisticsData> getUserReports(Long gameId) {
        Map<String, ReportStatisticsData> map = new HashMap<>();
        List<GameUser> gameUsers = DBManager.getInstance().listGameUsersByGame(gameId);
        for (GameUser gameUser : gameUsers) {
            String report = gameUser.getReport();
            if (!TextUtils.isEmpty(report)) {
                ReportStatisticsData data = JsonUtils.fromJsonIdentity(report, ReportStatisticsData.class);
                map.put(String.valueOf(gameUser.get_id()), data);
            } else {
                map.put(String.valueOf(gameUser.get_id()), null);
            }
        }
        return map;
    }

    /**
     * Prefers the local png of the photo tagged photoTime in this game. When no such photo
     * resolves, it uses the scorecard url stored on a GameUser row, and otherwise returns the
     * empty string.
     */
    public String getScorecardUrl(Long gameId, Long photoTime) {
        String photoUrl = "";
        MetaInfo info = DBManager.getInstance().findMetaInfoByGameAndTag(gameId, photoTime);
        if (info != null) {
            Photo photo = DBManager.getInstance().findPhotoById(info.getMedia_id());
            if (photo != null) {
                photoUrl = VideoFileUtil.getPicDir(String.valueOf(UserManager.getInstance()
                        .getSubUser().getId())).getAbsolutePath()
                        + File.separator + photo.getCreate_time() + ".png";
            }
        }
        if (TextUtils.isEmpty(photoUrl)) {
            // photoTime is passed as the second argument of findGameUserBySid here, so the same
            // value serves as both the photo tag and this lookup key.
            GameUser gameUser = DBManager.getInstance().findGameUserBySid(gameId, photoTime);
            if (gameUser != null) {
                photoUrl = gameUser.getScorecard_url();
            }
        }
        return photoUrl;
    }
}
