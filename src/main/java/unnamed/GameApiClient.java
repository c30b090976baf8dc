/*
 * Wraps the shared GolfApiService in a lazily created singleton that turns game ids, swing counts,
 * venue data and local score rows into request objects, and returns the service's Observables
 * without subscribing to them. uploadScoreCards and startRound share buildScoreCardRequest, which
 * reads the game, the main user and MetaInfo rows through DBManager to choose whose scores go into
 * the request. A null or empty participant list makes both return an already-built empty response
 * instead of calling the service.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Game;
import com.ixbetia.eagle.data.dao.GameUser;
import com.ixbetia.eagle.data.dao.MetaInfo;
import com.ixbetia.eagle.net.request.CheckInVenueRequest;
import com.ixbetia.eagle.net.request.GameUserReportRequest;
import com.ixbetia.eagle.net.request.GamesRequest;
import com.ixbetia.eagle.net.request.Player;
import com.ixbetia.eagle.net.request.ScoreCardRequest;
import com.ixbetia.eagle.net.request.UpdateSwingCntRequest;
import com.ixbetia.eagle.net.request.UpdateVenueRequest;
import com.ixbetia.eagle.net.response.BaseResponse;
import com.ixbetia.eagle.net.response.CheckInVenueResponse;
import com.ixbetia.eagle.net.response.StartRoundResponse;
import com.ixbetia.eagle.ui.view_model.round.Score;
import com.ixbetia.eagle.util.UserManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class GameApiClient {
    private static GameApiClient instance;
    /**
     * Read once, when the singleton is constructed, so this instance keeps the service object that
     * AppServiceManager held at that moment.
     */
    private GolfApiService apiService = AppServiceManager.getInstance().getApiService();

    public static GameApiClient getInstance() {
        if (instance == null) {
            instance = new GameApiClient();
        }
        return instance;
    }

    /**
     * Sends the game id and swing count through the service's endGame endpoint; both values are
     * passed as given, nulls included.
     */
    public Observable<BaseResponse> updateGameSwings(Long gameId, Integer swingCnt) {
        GamesRequest request = new GamesRequest();
        request.setGame_id(gameId);
        request.setSwings(swingCnt);
        return apiService.endGame(request);
    }

    public Observable<BaseResponse> updateVenue(final int venueId, final long gameId) {
        UpdateVenueRequest request = new UpdateVenueRequest();
        request.setGame_id(gameId);
        request.setVenue_id(venueId);
        return apiService.updateVenue(request);
    }

    /**
     * Forwards the caller's report request unchanged.
     */
    public Observable<BaseResponse> submitUserReport(final GameUserReportRequest request) {
        return apiService.uploadGameUserReport(request);
    }

    /**
     * Delegates to GameVideoManager.uploadPhotoRx with its two flags fixed to true and false;
     * apiService is not used here.
     */
    public Observable<UploadResult> loadGameRecords(final Long gameId, final Long time) {
        return GameVideoManager.getInstance().uploadPhotoRx(gameId, time, true, false);
    }

    /**
     * A null or empty list emits a fresh BaseResponse through Observable.just, so subscribers see
     * a normal emission and no request is sent.
     */
    public Observable<BaseResponse> uploadScoreCards(List<GameUser> gameUsers) {
        if (gameUsers == null || gameUsers.size() == 0) {
            return Observable.just(new BaseResponse());
        }
        return apiService.updateScores(buildScoreCardRequest(gameUsers));
    }

    /**
     * Expects a non-empty list whose rows all belong to one game, since the game id is read from
     * the first row only. Which users are sent depends on round type and on whether the main user
     * created the game.
     */
    private ScoreCardRequest buildScoreCardRequest(List<GameUser> gameUsers) {
        ScoreCardRequest scoreCardRequest = new ScoreCardRequest();

        Long gameId = gameUsers.get(0).getGame_id();
        long creatorId = UserManager.getInstance().getMainUser().getS_id();
        Game game = DBManager.getInstance().findGameById(gameId);
        // 发送当前用户的数据；当前用户为创建者时，还发送游戏状态为已参与的成员数据
        boolean findCreator = true;
        // Round type 3 sends the stored venue id and coordinates and no game id; if the game or
        // its venue id is missing, neither is set.
        if (RoundDataUtil.getRoundType() == 3) {
            if (game == null || game.getVenue_id() == null) {
            } else {
                // Index 0 holds latitude and index 1 longitude.
                Double[] coordinates = new Double[2];
                coordinates[0] = game.getVenue_lat();
                coordinates[1] = game.getVenue_lon();
                scoreCardRequest.setCoordinates(coordinates);
                scoreCardRequest.setVenue_id(game.getVenue_id().intValue());
            }
        } else {
            // When the game row is missing, findCreator stays true and the game id is left unset.
            if (game != null) {
                scoreCardRequest.setGame_id(game.getS_id());
                if (game.getCreator_id().longValue() != creatorId) {
                    findCreator = false;
                }
            }
        }

        // 构建分数
        List<ScoreCardRequest.Scores> scores = new ArrayList<>();

        //构建User
        List<Player> users = new ArrayList<>();

        // Example: main user 10 created the game, with rows for 10 (any state), 11 (join_state 2)
        // and 12 (join_state 1); players become 10 and 11. If someone else created it, only 10 is
        // kept.
        for (GameUser gameUser : gameUsers) {
            //过滤掉不需要的数据
            if (gameUser.getUser_sid().longValue() != creatorId) {
                if (!(findCreator && (gameUser.getJoin_state().intValue() == 2))) {
                    continue;
                }
            }

            // Players and scores are appended together, so both lists hold one entry per kept user
            // in the same order.
            Player user = new Player();
            user.setUser_id(gameUser.getUser_sid());
            users.add(user);

            //get scores from gameUser
            ScoreCardRequest.Scores scores1 = new ScoreCardRequest.Scores();
            scores1.setUser_id(gameUser.getUser_sid());

            // Holes, par and total are all parsed from the same final-score JSON.
            String scoreJson = gameUser.getFinal_score_json();
            scores1.setHoles(RoundDataUtil.parseHoles(scoreJson));
            scores1.setPar(RoundDataUtil.parsePar(scoreJson));
            scores1.setTotal(RoundDataUtil.parseTotal(scoreJson));
            // The scorecard key is set only when a type 4 MetaInfo row exists for this game and
            // user and its file key is non-empty.
            if (gameId != null) {
                MetaInfo metaInfo = DBManager.getInstance().findMetaInfoByTypeAndGame(4, gameId, gameUser.getUser_sid());
                if (metaInfo != null) {
                    if (!TextUtils.isEmpty(metaInfo.getFile_key())) {
                        scores1.setScorecard_key(metaInfo.getFile_key());
                    }
                }
            }
            // An empty per-hole JSON leaves detail as an empty list rather than parsing anything.
            List<Score> detail = new ArrayList<>();
            if (!TextUtils.isEmpty(gameUser.getScorejson())) {
                // The anonymous TypeToken subclass keeps the generic type ArrayList<Score> so Gson
                // can build Score elements.
                Type typeScore = new TypeToken<ArrayList<Score>>() {
                }.getType();
                detail = JsonUtils.fromJsonList(gameUser.getScorejson(), typeScore);
            }
            scores1.setDetail(detail);
            //put into list
            scores.add(scores1);
        }

        scoreCardRequest.setPlayers(users);

        scoreCardRequest.setScores(scores);

        return scoreCardRequest;
    }

    /**
     * Builds the same request as uploadScoreCards but sends it to recordRound.
     */
    public Observable<StartRoundResponse> startRound(List<GameUser> gameUsers) {
        if (gameUsers == null || gameUsers.size() == 0) {
            return Observable.just(new StartRoundResponse());
        }
        return apiService.recordRound(buildScoreCardRequest(gameUsers));
    }

    public Observable<BaseResponse> updateSwingCount(Long gameId, int count) {
        return apiService.updateSwingCount(new UpdateSwingCntRequest(gameId, count));
    }

    /**
     * Only the game id is sent, to the quitGame endpoint.
     */
    public Observable<BaseResponse> finishGame(Long gameId) {
        GamesRequest request = new GamesRequest();
        request.setGame_id(gameId);
        return apiService.quitGame(request);
    }

    /**
     * venueId is optional; when null the request's venue id stays unset and name, address and
     * coordinates are sent alone.
     */
    public Observable<CheckInVenueResponse> checkInVenue(Long venueId, String venueName, String venueAddress, double[] coordinates) {
        CheckInVenueRequest request = new CheckInVenueRequest();
        if (venueId != null) {
            request.setVenue_id(venueId);
        }
        request.setVenue_name(venueName);
        request.setVenue_address(venueAddress);
        request.setCoordinates(coordinates);
        return apiService.checkInVenue(request);
    }
}
