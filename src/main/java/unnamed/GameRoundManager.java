/*
 * Manages a round's local data in a lazily created singleton: reads games, GameUser rows, MetaInfo
 * rows and swings through DBManager, deletes a game's files and rows, updates venue details and
 * builds the swing report. generateReport finds the main user's GameUser row, gathers their
 * swings, runs computeStatistics and writes the result back as JSON on that row. File paths are
 * built from the sub user's id plus a MetaInfo time or photo create time, so deletion and path
 * lookups depend on those values matching what was stored.
 */
package unnamed;

import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Game;
import com.ixbetia.eagle.data.dao.GameUser;
import com.ixbetia.eagle.data.dao.MetaInfo;
import com.ixbetia.eagle.data.dao.Photo;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.ui.view_model.round.ReportStatisticsData;
import com.ixbetia.eagle.util.UserManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 管理游戏回合的本地数据，包括从数据库获取数据、数据的增删改查。
 */
public class GameRoundManager {

    private static GameRoundManager instance;

    public static GameRoundManager getInstance() {
        if (instance == null) {
            instance = new GameRoundManager();
        }
        return instance;
    }

    /**
     * 获取游戏参与者信息
     */
    public List<GameUser> getGameUsers(long game_id) {
        return DBManager.getInstance().listGameUsersByGame(game_id);
    }

    /**
     * 更新 GameUser 数据对象
     */
    public void saveGameUser(GameUser gameUser) {
        DBManager.getInstance().updateGameUser(gameUser);
    }

    /**
     * 获取 List<Swing> 集合
     */
    public List<Swing> getSwings(long gameId) {
        // Each typed MetaInfo row's media id is resolved to a Swing by local id, giving one list
        // entry per row in the query's order.
        List<MetaInfo> metaInfos = DBManager.getInstance().listTypedMetaInfoByGame(gameId);
        List<Swing> result = new ArrayList<>();
        for (MetaInfo mediaInfo : metaInfos) {
            result.add(DBManager.getInstance().findSwingByLocalId(mediaInfo.getMedia_id()));
        }
        return result;
    }

    /**
     * 获取当前游戏中的 MetaInfo 信息列表
     */
    public List<MetaInfo> getMetaInfos(long gameId) {
        return DBManager.getInstance().listMetaInfoByGame(gameId);
    }

    /**
     * 获取游戏相关的 MetaInfo 列表
     */
    public List<MetaInfo> getMetaInfosByGame(long gameId) {
        return DBManager.getInstance().listMetaInfoForGameOrToday(gameId);
    }

    /**
     * 根据游戏 ID 获取游戏
     */
    public Game getGame(long gameId) {
        return DBManager.getInstance().findGameById(gameId);
    }

    /**
     * 删除游戏的本地数据（包括图片、视频、数据库内容）
     */
    public void deleteGameData(Long gameId) {
        // The MetaInfo list is read before any rows are removed, because the loop needs each row's
        // type, time and media id.
        List<MetaInfo> metaInfos = DBManager.getInstance().listMetaInfoByGameSorted(gameId);
        Long userId = UserManager.getInstance().getSubUser().getId();
        for (MetaInfo meta : metaInfos) {
            Long time = meta.getTime();
            // Types 2 and 4 remove a Photo row and types 1 a SwingVideo row; rows of other types
            // get no file or media deletion here.
            if (meta.getType() == 2 || meta.getType() == 4) {
                // 删除图片文件
                if (time != null) {
                    deletePhotoFiles(userId, time);
                }
                if (meta.getMedia_id() != null) {
                    // 删除数据库记录（图片为删除 Photo 的记录）
                    DBManager.getInstance().deletePhotoById(meta.getMedia_id());
                }
            } else if (meta.getType() == 1) {
                // 删除视频文件
                if (time != null) {
                    deletePhotoFiles(userId, time);
                }
                if (meta.getMedia_id() != null) {
                    // 删除数据库记录（视频为删除 SwingVideo 的记录）
                    DBManager.getInstance().deleteSwingVideoById(meta.getMedia_id());
                }
            }
        }
        // Removes, in order, the game's MetaInfo rows (deleteSwingsOfGame), its GameUser rows
        // (deleteGameById) and the Game row itself (deleteMetaOfGame).
        deleteSwingsOfGame(gameId);
        deleteGameById(gameId);
        deleteMetaOfGame(gameId);
    }

    public void deleteGameById(Long gameId) {
        DBManager.getInstance().deleteGameUsersByGame(gameId);
    }

    public void deleteSwingsOfGame(Long gameId) {
        DBManager.getInstance().deleteMetaInfoForGame(gameId);
    }

    public void deleteMetaOfGame(Long gameId) {
        DBManager.getInstance().deleteGameById(gameId);
    }

    /**
     * Deletes the png and both thumbnails keyed by user id and time; the video file is deleted
     * only when getVideoFile returns an existing file.
     */
    public void deletePhotoFiles(Long userId, Long time) {
        FileUtils.deleteFile(VideoFileUtil.getPngPath(userId, time));
        FileUtils.deleteFile(VideoFileUtil.getLargeThumbPath(String.valueOf(userId), time));
        FileUtils.deleteFile(VideoFileUtil.getSmallThumbPath(String.valueOf(userId), time));
        File videoFile = VideoFileUtil.getVideoFile(String.valueOf(userId), String.valueOf(time));
        if (videoFile != null && videoFile.exists()) {
            FileUtils.deleteFile(videoFile.getAbsolutePath());
        }
    }

    /**
     * time is matched as the MetaInfo tag; returns null when no row matches.
     */
    public Photo getPhotoByGameAndTime(long gameId, long time) {
        MetaInfo metaInfo = DBManager.getInstance().findMetaInfoByGameAndTag(gameId, time);
        if (metaInfo == null) {
            return null;
        }
        return DBManager.getInstance().findPhotoById(metaInfo.getMedia_id());
    }

    /**
     * Builds the png path under the sub user's picture folder from the photo's create time without
     * checking the file exists; returns an empty string when no photo matches.
     */
    public String getPhotoPath(long gameId, Long time) {
        Photo photo = getPhotoByGameAndTime(gameId, time);
        if (photo != null) {
            return VideoFileUtil.getPicDir(String.valueOf(UserManager.getInstance().getSubUser().getId())).getAbsolutePath()
                    + File.separator + photo.getCreate_time() + ".png";
        } else {
            return "";
        }
    }

    public void deletePhoto(final long gameId, Long time) {
        final Photo photo = getPhotoByGameAndTime(gameId, time);
        if (photo != null) {
            FileUtils.deleteFile(VideoFileUtil.getPicDir(String.valueOf(UserManager.getInstance()
                    .getSubUser().getId())).getAbsolutePath()
                    + File.separator + photo.getCreate_time() + ".png");
            // The MetaInfo row is looked up by the photo's id and create time, not by gameId.
            MetaInfo info = DBManager.getInstance().findMetaInfoByMedia(photo.get_id(), photo.getCreate_time());
            DBManager.getInstance().deleteMetaInfoById(info.get_id());
            DBManager.getInstance().deletePhotoById(photo.get_id());
            DBManager.getInstance().deleteMetaInfoById(info.get_id());
        }
    }

    /**
     * A missing game is ignored. Coordinates are applied only when exactly two values are given,
     * otherwise the stored latitude and longitude stay; venue name and map url are overwritten
     * even when null.
     */
    public void updateVenue(int venueId, long gameId, double[] coordinates, String venueName, String mapUrl) {
        Game game = DBManager.getInstance().findGameById(gameId);
        if (game != null) {
            game.setVenue_id((long) venueId);
            game.setVenue_name(venueName);
            game.setMap_image(mapUrl);
            if (coordinates != null && coordinates.length == 2) {
                game.setVenue_lat(coordinates[0]);
                game.setVenue_lon(coordinates[1]);
            }
            DBManager.getInstance().updateGame(game);
        }
    }

    /**
     * Returns an empty map when the main user is absent or has no GameUser row in this game.
     * Otherwise it stores the report JSON on that row and returns the user sid and the report
     * under GameRepository's keys.
     */
    public Map<String, Object> generateReport(long gameId) {
        Map<String, Object> response = new HashMap<>();
        List<GameUser> gameUsers = DBManager.getInstance().listGameUsersByGame(gameId);
        GameUser target = null;
        for (GameUser gameUser : gameUsers) {
            if (UserManager.getInstance().getMainUser() != null
                    && UserManager.getInstance().getMainUser().getS_id() == gameUser.getUser_sid().longValue()) {
                target = gameUser;
                break;
            }
        }
        if (target != null) {
            response.put(GameRepository.GAME_USER_ID_KEY, target.getUser_sid());
            List<Swing> swingList = new ArrayList<>();
            List<MetaInfo> metaInfos = DBManager.getInstance().listMetaInfoByGameAndUser(gameId, target.getUser_sid());
            for (MetaInfo metaInfo : metaInfos) {
                // A media id of -1 is skipped before any swing lookup.
                if (metaInfo.getMedia_id().longValue() == -1L) {
                    continue;
                }
                Swing swing = DBManager.getInstance().findSwingByLocalId(metaInfo.getMedia_id());
                // Swings that are missing or of swing_type 2 are left out of the statistics.
                if (swing != null && swing.getSwing_type() != 2) {
                    swingList.add(swing);
                }
            }
            ReportStatisticsData data = computeStatistics(swingList);
            // 存到用户数据库
            String report = JsonUtils.toJsonIdentity(data);
            target.setReport(report);
            Logger2.info(LogTags.impactTag, "statis report= " + report + " gameUserid= " + target.get_id() + " gameId " + gameId);
            DBManager.getInstance().updateGameUser(target);
            response.put(GameRepository.REPORT_KEY, data);
        }
        return response;
    }

    // 计算挥杆的平均值、一致性评分等统计数据
    public ReportStatisticsData computeStatistics(List<Swing> swings) {
        //计算并获得所需数据
        float totalScore = 0, totalClubPlane = 0, totalHandPlane = 0, totalTempo = 0, totalTopSwingPosture = 0;
        float avgScore = 0, avgClubPlane = 0, avgHandPlane = 0, avgTempo = 0, avgTopSwingPosture = 0;
        for (Swing swing : swings) {
            totalScore += swing.getScore();
            totalTempo += swing.getBack_swing_tempo_slow();
            totalClubPlane += swing.getClub_plane();
            totalHandPlane += swing.getHand_plane();
            totalTopSwingPosture += swing.getUpswing_club_posture();
        }
        // An empty list divides by 1, so all averages and deviations come out 0 instead of NaN.
        float size = swings.size() > 0 ? swings.size() : 1;
        avgScore = totalScore / size;
        avgTempo = totalTempo / size;
        avgClubPlane = totalClubPlane / size;
        avgHandPlane = totalHandPlane / size;
        avgTopSwingPosture = totalTopSwingPosture / size;
        float sigma2T = 0, sigma2C = 0, sigma2H = 0, sigma2B = 0;
        for (Swing swing : swings) {
            sigma2T += Math.pow((avgTempo - swing.getBack_swing_tempo_slow()), 2);
            sigma2C += Math.pow((avgClubPlane - swing.getClub_plane()), 2);
            sigma2H += Math.pow((avgHandPlane - swing.getHand_plane()), 2);
            sigma2B += Math.pow((avgTopSwingPosture - swing.getUpswing_club_posture()), 2);
        }
        float var_T = (float) Math.sqrt(sigma2T / size);
        var_T *= 2;
        // Club and hand plane deviations are also scaled by 100; club planes 0.10 and 0.20 give
        // root 0.05, doubled 0.1, scaled 10.
        float varC = (float) (Math.sqrt(sigma2C / size) * 2) * 100;
        float varH = (float) (Math.sqrt(sigma2H / size) * 2) * 100;
        float varB = (float) Math.sqrt(sigma2B / size);
        varB *= 2;

        Logger2.debug(LogTags.impactTag, "standard deviation. var_T = " + var_T + " , varC = " + varC + " , varH = " + varH + " ,varB = " + varB);

        int T = SwingScorer.getInstance().scoreFromRatio(var_T);
        int C = SwingScorer.getInstance().scoreFromDistance(varC);
        int H = SwingScorer.getInstance().scoreFromSpan(varH);
        int B = SwingScorer.getInstance().scoreFromDistanceAlt(varB);

        // Rounds the mean of the four consistency scores up: 80, 70, 90 and 61 sum to 301, 75.25
        // becomes 76.
        int swingScore = (int) Math.round(Math.ceil((T + C + H + B) * 1.0f / 4));

        // Averages the mean swing score with the consistency score, rounded: 70 and 76 give 73.
        int totalScore1 = Math.round((avgScore + swingScore) / 2);

        String furthestMetric = GoalColorUtil.furthestGoal(UserManager.getInstance().getMainUser(),
                avgTopSwingPosture, avgTempo, avgHandPlane, avgClubPlane);

        String leastConsistentMetric = "";
        // Strict comparisons in the order club plane, tempo, backswing, hand plane mean a tie
        // keeps the earlier metric; C = T = 60 reports club_plane.
        int mark = Integer.MAX_VALUE;
        if (C < mark) {
            leastConsistentMetric = "club_plane";
            mark = C;
        }
        if (T < mark) {
            leastConsistentMetric = "tempo";
            mark = T;
        }
        if (B < mark) {
            leastConsistentMetric = "backswing";
            mark = B;
        }
        if (H < mark) {
            leastConsistentMetric = "hand_plane";
        }

        ReportStatisticsData data = new ReportStatisticsData();
        data.setSwing_count(swings.size());
        data.setTotal_score(totalScore1);
        // swing_score holds the plain average of swing scores, while total_score holds the blend
        // computed above.
        data.setSwing_score(avgScore);
        data.setSwing_score_consistency(swingScore);

        data.setFurthest_from_goal_metric(furthestMetric);
        data.setLeast_consistent_metric(leastConsistentMetric);

        data.setClub_plane(avgClubPlane);
        data.setClub_plane_consistency(C);
        data.setHand_plane(avgHandPlane);
        data.setHand_plane_consistency(H);
        data.setTempo(avgTempo);
        data.setTempo_consistency(T);
        data.setBackswing(avgTopSwingPosture);
        data.setBackswing_consistency(B);
        return data;
    }

    /**
     * Only the first game returned is checked. Its start time is converted to hours since then, so
     * a game started 5.5 hours ago is recent and one started 6 hours ago is not.
     */
    public boolean isRecentGame(long venueId, long gameId) {
        List<Game> games = DBManager.getInstance().listGamesByVenueAndId(venueId, gameId);
        if (games.size() > 0) {
            Game game = games.get(0);
            float timeDiff = (System.currentTimeMillis() - game.getStart_time()) *1.0f / (60 * 60 * 1000f);
            if (timeDiff < 6) {
                return true;
            }
        }
        return false;
    }
}
