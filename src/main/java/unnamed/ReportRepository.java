/*
 * Builds what a round report screen shows: local media and per-user statistics, a title with
 * score, avatar, venue and time, plus server calls that fetch, confirm, reject or end a round
 * report. Local reads go through a ReportQueryManager or DBManager, and remote calls through a
 * GameDetailApiClient. loadReport caches the media count and statistics in fields that
 * getMetaInfoCount and getReportStatistics return, so those getters hold values from the latest
 * loadReport subscription. The confirm, reject and end calls update or delete local rows only when
 * the server answers with status 200.
 */
package unnamed;

import android.text.TextUtils;

import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Game;
import com.ixbetia.eagle.data.dao.GameUser;
import com.ixbetia.eagle.data.dao.MetaInfo;
import com.ixbetia.eagle.net.response.BaseResponse;
import com.ixbetia.eagle.net.response.ReportResponse;
import com.ixbetia.eagle.ui.view_model.round.ReportStatisticsData;
import com.ixbetia.eagle.ui.view_model.round.ReportTitle;
import com.ixbetia.eagle.ui.view_model.round.RoundReportDataModel;
import com.ixbetia.eagle.util.UserManager;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class ReportRepository {

    /**
     * Created by the first getInstance call; later calls return it and ignore their arguments.
     */
    private static ReportRepository instance;
    private final ReportQueryManager localSource;
    private final GameDetailApiClient remoteApi;

    /**
     * Set by each loadReport subscription; stays 0 until one has run.
     */
    private int metaInfoCount = 0;

    /**
     * Set by each loadReport subscription; stays null until one has run.
     */
    private Map<String, ReportStatisticsData> reportStatistics = null;

    public static ReportRepository getInstance(ReportQueryManager localSource, GameDetailApiClient remoteApi){
        if (instance == null) {
            instance = new ReportRepository(localSource, remoteApi);
        }
        return instance;
    }

    private ReportRepository(ReportQueryManager localSource, GameDetailApiClient remoteApi){
        this.localSource = localSource;
        this.remoteApi = remoteApi;
    }

    /**
     * Reads the game's media and per-user statistics on each subscription. The media list must be
     * non-null, because its size is taken for metaInfoCount.
     */
    public Observable<RoundReportDataModel> loadReport(final Long gameId){
        return Observable.create(new Observable.OnSubscribe<RoundReportDataModel>() {
            @Override
            public void call(Subscriber<? super RoundReportDataModel> subscriber) {
                RoundReportDataModel reportDataModel = new RoundReportDataModel();

                List<MetaInfo> metaInfoList = localSource.getMediaInfos(gameId);
                reportStatistics = localSource.getUserReports(gameId);
                metaInfoCount = metaInfoList.size();

                reportDataModel.setMetaInfoList(metaInfoList);
                reportDataModel.setReportStatisticsData(reportStatistics);

                subscriber.onNext(reportDataModel);
                subscriber.onCompleted();
            }
        });
    }

    public List<GameUser> getReportUsers(Long gameId){
        return localSource.getGameUsers(gameId);
    }

    public String getReportPath(Long gameId, Long taggedUserId){
        return localSource.getScorecardUrl(gameId, taggedUserId);
    }

    /**
     * Builds a ReportTitle for the given user and game; a missing game yields an empty title that
     * still completes normally. For game type code 2 the score line is a swing count and there is
     * no hole count. For other types it carries a formatted score, confirmation flags, the
     * creator's name and time, and a hole count that defaults to 18. Venue and time are set for
     * every existing game.
     */
    public Observable<ReportTitle> loadReportTitle(final Long userId, final Long gameId, final int gameType){
        return Observable.create(new Observable.OnSubscribe<ReportTitle>() {
            @Override
            public void call(Subscriber<? super ReportTitle> subscriber) {
                Game game = DBManager.getInstance().findGameById(gameId);
                ReportTitle reportTitle = new ReportTitle();
                if (game == null) {
                    subscriber.onNext(reportTitle);
                    subscriber.onCompleted();
                    return;
                }
                // The user is looked up by server id within this game and may be null.
                GameUser userParInfo = DBManager.getInstance().findGameUserBySid(gameId, userId);
                if (gameType == 2) {
                    if (userParInfo == null) {
                        List<GameUser> gameUsers = DBManager.getInstance().listGameUsersByGame(gameId);
                        // When the requested user is not in this game, the first game user stands
                        // in; with no game users the avatar falls back below.
                        if (gameUsers.size() > 0) {
                            userParInfo = gameUsers.get(0);
                        }
                    }
                    // game is known to be non-null here.
                    int swingCount = game.getSwing_count() != null ? game.getSwing_count() : 0;
                    // For a swing count of 12 the line reads 12, a space, then the localized
                    // swings string; a null count shows 0.
                    String swingString = swingCount + " " + ZeppApplication.getAppContext().getString(com.ixbetia.ble.R.string.str_common_swings);
                    reportTitle.setParInfo(swingString);

                    // A null userParInfo falls back to the sub user's avatar.
                    if (game != null && userParInfo != null && !TextUtils.isEmpty(userParInfo.getAvatar())) {
                        reportTitle.setAvatar(userParInfo.getAvatar());
                    } else {
                        reportTitle.setAvatar(UserManager.getInstance().getSubUser().getAvatar_url());
                    }
                } else {
                    if (userParInfo != null) {
                        // An empty formatted score falls back to the user's name.
                        String json = RoundDataUtil.formatScoreJson(userParInfo.getFinal_score_json());
                        if (!TextUtils.isEmpty(json)) {
                            reportTitle.setParInfo(json);
                        } else {
                            reportTitle.setParInfo(userParInfo.getUsername());
                        }
                        // Only the main user falls back to the sub user's avatar; other users keep
                        // their own, which may be empty.
                        if (userParInfo.getS_id() == UserManager.getInstance().getMainUser().getS_id()) {
                            reportTitle.setAvatar(!TextUtils.isEmpty(userParInfo.getAvatar()) ? userParInfo.getAvatar() :
                                    UserManager.getInstance().getSubUser().getAvatar_url());
                        } else {
                            reportTitle.setAvatar(userParInfo.getAvatar());
                        }

                        // Decide whether to show the score confirmation view or tip
                        if (!game.getCreator_id().equals(userId) && userParInfo.getEnd_game_date() != null &&
                                userParInfo.getEnd_game_date() > 0 && userParInfo.getJoin_state() == 2) {
                            if (userId.equals(UserManager.getInstance().getMainUser().getS_id())) {
                                reportTitle.setShowConfirmView(true);
                            } else {
                                reportTitle.setShowScoreComfirmTip(true);
                            }
                        }
                        // Get creator user info
                        List<GameUser> gameUsers = DBManager.getInstance().listGameUsersByGame(gameId);
                        // The first game user whose server id matches the creator supplies the
                        // name and logged time; with no match both stay unset.
                        for (GameUser parInfoUser : gameUsers) {
                            if (parInfoUser.getUser_sid().equals(game.getCreator_id())) {
                                reportTitle.setUserName(parInfoUser.getUsername());
                                reportTitle.setLoggedTime(parInfoUser.getEnd_game_date());
                                break;
                            }
                        }
                    } else {
                        reportTitle.setParInfo(UserManager.getInstance().getUserDisplayName(UserManager.getInstance().getSubUser()));
                        // Runs only when userParInfo is null, so the requested user id is compared.
                        if (userId.equals(UserManager.getInstance().getMainUser().getS_id())) {
                            reportTitle.setAvatar(UserManager.getInstance().getSubUser().getAvatar_url());
                        }
                    }

                    int holes = game.getHoles() == null ? 18 : game.getHoles();
                    reportTitle.setHoles(holes);
                }

                reportTitle.setVenueId(game.getVenue_id());
                // A venue id of null or 0 leaves the venue name unset.
                if (game.getVenue_id() != null && game.getVenue_id() != 0) {
                    reportTitle.setVenueName(game.getVenue_name());
                }
                String time = DateFormatUtil.formatSessionRange(game.getStart_time(), game.getEnd_time());
                reportTitle.setTime(time);

                subscriber.onNext(reportTitle);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Fetches the server report for the local game; with no local game an empty ReportResponse is
     * emitted and no request is made.
     */
    public Observable<ReportResponse> fetchReport(Long gameId){
        Game game = DBManager.getInstance().findGameById(gameId);
        if (game == null) {
            return Observable.just(new ReportResponse());
        }
        return remoteApi.fetchReport(game.getS_id());
    }

    /**
     * Confirms the report on the server. When the local game is missing this returns null rather
     * than an Observable, so callers must check before subscribing.
     */
    public Observable<BaseResponse> joinRound(final Long gameId) {
        Game game = DBManager.getInstance().findGameById(gameId);
        if (game == null) {
            return null;
        }
        return remoteApi.confirmGameReport(game.getS_id())
                .map(new Func1<BaseResponse, BaseResponse>() {
                    @Override
                    public BaseResponse call(BaseResponse baseResponse) {
                        if (baseResponse.getStatus() == 200) {
                            List<GameUser> gameUsers = DBManager.getInstance().listGameUsersByGame(gameId);
                            for (GameUser user : gameUsers) {
                                // Every row of this game belonging to the main user is updated,
                                // not just the first.
                                if (user.getUser_sid().equals(UserManager.getInstance().getMainUser().getS_id())) {
                                    user.setJoin_state(HandUtils.getOppositeHand(2));
                                    DBManager.getInstance().updateGameUser(user);
                                }
                            }
                        }
                        return baseResponse;
                    }
                });
    }

    /**
     * Rejects the report on the server and deletes local game data on status 200; returns null
     * when the local game is missing.
     */
    public Observable<BaseResponse> deleteRound(final Long gameId) {
        Game game = DBManager.getInstance().findGameById(gameId);
        if (game == null) {
            return null;
        }
        return remoteApi.rejectGameReport(game.getS_id())
                .map(new Func1<BaseResponse, BaseResponse>() {
                    @Override
                    public BaseResponse call(BaseResponse baseResponse) {
                        if (baseResponse.getStatus() == 200) {
                            GameRoundManager.getInstance().deleteGameData(gameId);
                        }
                        return baseResponse;
                    }
                });
    }

    /**
     * Ends the game on the server and deletes local game data on status 200; returns null when the
     * local game is missing.
     */
    public Observable<BaseResponse> closeRound(final Long gameId) {
        Game game = DBManager.getInstance().findGameById(gameId);
        if (game == null) {
            return null;
        }
        return remoteApi.endGame(game.getS_id())
                .map(new Func1<BaseResponse, BaseResponse>() {
                    @Override
                    public BaseResponse call(BaseResponse baseResponse) {
                        if (baseResponse.getStatus() == 200) {
                            GameRoundManager.getInstance().deleteGameData(gameId);
                        }
                        return baseResponse;
                    }
                });
    }

    /**
     * Throws IllegalArgumentException when the game is not stored locally, instead of returning
     * false.
     */
    public boolean isRoundCreator(Long gameId) {
        Game game = DBManager.getInstance().findGameById(gameId);
        if (game == null) {
            throw new IllegalArgumentException("report local game can not be null!");
        }
        return game.getCreator_id() == UserManager.getInstance().getMainUser().getS_id();
    }

    public Observable<List<MetaInfo>> getRoundMetaInfos(final Long gameId) {
        return Observable.create(new Observable.OnSubscribe<List<MetaInfo>>() {
            @Override
            public void call(Subscriber<? super List<MetaInfo>> subscriber) {
                // Reads through DBManager directly, not through localSource as loadReport does.
                List<MetaInfo> metaInfoList = DBManager.getInstance().listMetaInfoByGame(gameId);
                subscriber.onNext(metaInfoList);
                subscriber.onCompleted();
            }
        });
    }

    public int getMetaInfoCount() {
        return metaInfoCount;
    }

    public Map<String, ReportStatisticsData> getReportStatistics() {
        return reportStatistics;
    }
}
