/*
 * Sits between callers and two sources for round data: a GameRoundManager for local rows and a
 * GameApiClient for server calls, with DBManager and RoundGameManager singletons also used
 * directly. Remote calls are mapped so that local rows are written or deleted only after a server
 * response arrives. Methods built with Observable.create do their database and file work on each
 * subscription, while the others look up the local game immediately when called. saveScoreCard
 * reads the selected user from RoundDataUtil and loadLastSwing writes static fields of
 * CameraManager, so both share state with other code.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Game;
import com.ixbetia.eagle.data.dao.GameUser;
import com.ixbetia.eagle.data.dao.MetaInfo;
import com.ixbetia.eagle.data.dao.Photo;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.net.request.GameUserReportRequest;
import com.ixbetia.eagle.net.response.BaseResponse;
import com.ixbetia.eagle.net.response.CheckInVenueResponse;
import com.ixbetia.eagle.net.response.GameResponse;
import com.ixbetia.eagle.net.response.StartRoundResponse;
import com.ixbetia.eagle.ui.view_model.round.ReportStatisticsData;
import com.ixbetia.eagle.util.UserManager;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class GameRepository {

    /**
     * Created by the first getInstance call; every later call returns the same object and ignores
     * the arguments it is given.
     */
    private static GameRepository instance;
    private final GameRoundManager localSource;
    private final GameApiClient remoteApi;
    /**
     * Map keys that submitReport reads from the result of localSource.generateReport.
     */
    public static String REPORT_KEY = "report";
    public static String GAME_USER_ID_KEY = "gameUserId";

    public static GameRepository getInstance(GameRoundManager localSource, GameApiClient remoteApi){
        if (instance == null) {
            instance = new GameRepository(localSource, remoteApi);
        }
        return instance;
    }

    private GameRepository(GameRoundManager localSource, GameApiClient remoteApi) {
        this.localSource = localSource;
        this.remoteApi = remoteApi;
    }

    public List<GameUser> getGameUsers(long gameId){
        return localSource.getGameUsers(gameId);
    }

    public void saveGameUser(GameUser gameUser){
        localSource.saveGameUser(gameUser);
    }

    /**
     * Writes two JPEG files for the scorecard, records them as a Photo row, then links that photo
     * to the game in a MetaInfo row and emits the MetaInfo id. Nothing runs until subscription,
     * and each new subscription repeats the file writes and inserts another pair of rows.
     */
    public Observable<Long> saveScoreCard(final long gameId, final long roundId){
        return Observable.create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> subscriber) {
                // With no selected user no stored photo is deleted; otherwise that user's photo
                // for this game is removed before the new files are written.
                if (RoundDataUtil.getSelectedUserId() != null) {
                    localSource.deletePhoto(gameId, RoundDataUtil.getSelectedUserId());
                }
                // The main user's local id, not the server id, builds both thumbnail paths.
                Long mainUserId = UserManager.getInstance().getMainUser().getId();

                //save photo path form thumbnail
                Bitmap scoreCardBitmap = VideoFileUtil.getPicThumbnail(mainUserId, roundId);
                String smallThumbnailPath = VideoFileUtil.getSmallThumbPath(String.valueOf(mainUserId), roundId);
                FileUtils.saveJpeg(scoreCardBitmap, smallThumbnailPath);
                // The bitmap is released right after it is written, so it must not be touched
                // again in this method.
                FileUtils.recycleBitmap(scoreCardBitmap);

                // Save select bitmap from png path
                Bitmap bitmap1 = BitmapFactory.decodeFile(VideoFileUtil.getPngPath(mainUserId, roundId));
                String largeThumbnailPath = VideoFileUtil.getLargeThumbPath(String.valueOf(mainUserId), roundId);
                FileUtils.saveJpeg(bitmap1, largeThumbnailPath);
                FileUtils.recycleBitmap(bitmap1);

                //save to Media db
                Photo photo = new Photo();
                photo.setType(2);
                // roundId is stored as the creation time and is also formatted as a date below, so
                // it is treated as a time value.
                photo.setCreate_time(roundId);
                photo.setThumbnail(smallThumbnailPath);
                photo.setUrlStr(largeThumbnailPath);
                // The returned id ties the MetaInfo row to this photo through setMedia_id.
                long mediaId = DBManager.getInstance().savePhoto(photo);

                //save to MetaInfo db
                MetaInfo metaInfo = new MetaInfo();
                metaInfo.setType(4);
                metaInfo.setTime(roundId);
                metaInfo.setDatestring(DateFormatUtil.formatCompactDate(roundId));
                // The owner is the sub user's server id, while the tagged user falls back to the
                // main user's server id when no user is selected.
                metaInfo.setGame_user_id(UserManager.getInstance().getSubUser().getS_id());
                long taggedUserId = RoundDataUtil.getSelectedUserId() != null ?
                        RoundDataUtil.getSelectedUserId() : UserManager.getInstance().getMainUser().getS_id();
                metaInfo.setTag_game_user_id(taggedUserId);
                Logger2.debug(LogTags.impactTag, "record metainfo scoreCard taruser " + metaInfo.getTag_game_user_id());
                metaInfo.setMedia_id(mediaId);
                metaInfo.setGame_id(gameId);
                // Emits the id returned by saveMetaInfo as the single value, then completes.
                subscriber.onNext(DBManager.getInstance().saveMetaInfo(metaInfo));
                subscriber.onCompleted();
            }
        });
    }

    /**
     * After loadGameRecords emits, the MetaInfo row found by the mediaId argument gets the
     * returned fileKey; if no row is found the result is passed on and nothing is stored.
     */
    public Observable<UploadResult> updateFileKey(final Long gameId, final Long metaId, final Long mediaId){
        return remoteApi.loadGameRecords(gameId, metaId).map(new Func1<UploadResult, UploadResult>() {
            @Override
            public UploadResult call(UploadResult uploadResult) {
                // Update file_key for this metainfo
                MetaInfo metaInfo = DBManager.getInstance().findMetaInfoById(mediaId);
                if (metaInfo != null) {
                    metaInfo.setFile_key(uploadResult.fileKey);
                    DBManager.getInstance().updateMetaInfo(metaInfo);
                }
                return uploadResult;
            }
        });
    }

    public String getCachedPath(long gameId, Long clientCreated){
        return localSource.getPhotoPath(gameId, clientCreated);
    }

    /**
     * The game row must exist locally, because its server id is what the remote call takes.
     */
    public Observable<BaseResponse> uploadSwingCount(long gameId, Integer swingCount){
        Game game = DBManager.getInstance().findGameById(gameId);
        return remoteApi.updateGameSwings(game.getS_id(), swingCount);
    }

    /**
     * The report map is built and the game is looked up as soon as this is called, not on
     * subscription. A map without a user id or report key leaves that request field null.
     */
    public Observable<BaseResponse> submitReport(final long gameId) {
        Map<String, Object> resultMap = localSource.generateReport(gameId);
        Long userId = null;
        if (resultMap.get(GAME_USER_ID_KEY) != null) {
            userId = (Long) resultMap.get(GAME_USER_ID_KEY);
        }
        ReportStatisticsData reportStatisticsData = null;
        if (resultMap.get(REPORT_KEY) != null) {
            reportStatisticsData = (ReportStatisticsData) resultMap.get(REPORT_KEY);
        }
        GameUserReportRequest request = new GameUserReportRequest();
        Game game = DBManager.getInstance().findGameById(gameId);
        if (game == null) {
            // A missing game is reported as an error through the stream rather than a thrown
            // exception.
            return Observable.error(new IllegalArgumentException("game Server id can not be null !"));
        }
        request.setGame_id(game.getS_id());
        request.setUser_id(userId);
        request.setReport(reportStatisticsData);

        return remoteApi.submitUserReport(request);
    }

    /**
     * Ends the game on the server and then deletes its local data; a game missing locally yields
     * an empty BaseResponse with no remote call.
     */
    public Observable<BaseResponse> deleteGame(final Long gameId){
        Game game = localSource.getGame(gameId);
        if (game == null) {
            return Observable.just(new BaseResponse());
        }
        return remoteApi.finishGame(game.getS_id()).map(new Func1<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse call(BaseResponse baseResponse) {
                // Runs for any response that arrives, whatever its status; if the remote call
                // errors, the local data stays.
                localSource.deleteGameData(gameId);
                return baseResponse;
            }
        });
    }

    public void deleteLocalGame(final Long gameId) {
        localSource.deleteGameData(gameId);
    }

    public List<Swing> getSwings(long gameId){
        return localSource.getSwings(gameId);
    }

    /**
     * Reads the game's MetaInfo rows afresh on every subscription.
     */
    public Observable<List<MetaInfo>> getMetaInfos(final long gameId) {
        return Observable.create(new Observable.OnSubscribe<List<MetaInfo>>() {
            @Override
            public void call(Subscriber<? super List<MetaInfo>> subscriber) {
                subscriber.onNext(localSource.getMetaInfos(gameId));
                subscriber.onCompleted();
            }
        });

    }

    public Observable<BaseResponse> syncGameUsersById(Long gameId){
        // The user list is read when the method is called, so rows added before subscription are
        // not sent.
        List<GameUser> gameUserList = DBManager.getInstance().listGameUsersByGame(gameId);
        return remoteApi.uploadScoreCards(gameUserList);
    }

    public Observable<BaseResponse> syncGameUsers(List<GameUser> game_users){
        return remoteApi.uploadScoreCards(game_users);
    }

    public Observable<GameResponse> startRound(final long gameId){
        List<GameUser> gameUserList = DBManager.getInstance().listGameUsersByGame(gameId);
        return remoteApi.startRound(gameUserList)
                .map(new Func1<StartRoundResponse, GameResponse>() {
                    @Override
                    public GameResponse call(StartRoundResponse startRoundResponse) {
                        // The local game is updated from the server's game only if it still
                        // exists; the server's game is emitted either way.
                        Game game = DBManager.getInstance().findGameById(gameId);
                        if (game != null) {
                            RoundGameManager.getInstance().updateGameResponse(game, startRoundResponse.getGame());
                        }
                        return startRoundResponse.getGame();
                    }
                });
    }

    public Observable<BaseResponse> updateSwingCount(final Long gameId, final int swingCount){
        // This game object is kept and later updated in place, so the stored row reflects its
        // state at call time plus the new swing count.
        final Game game = DBManager.getInstance().findGameById(gameId);
        if (game == null) {
            return Observable.just(new BaseResponse());
        }
        return remoteApi.updateSwingCount(game.getS_id(), swingCount).map(new Func1<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse call(BaseResponse baseResponse) {
                // The count is stored for any response received, with no status check.
                game.setSwing_count(swingCount);
                DBManager.getInstance().updateGame(game);
                return baseResponse;
            }
        });
    }

    /**
     * Copies the score and video path of the game's first MetaInfo into CameraManager's static
     * fields and then emits true.
     */
    public Observable<Boolean> loadLastSwing(final long gameId){

        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // The id comes from the sub user and is used both for the swing lookup and for the
                // video file path.
                Long mainUserId = UserManager.getInstance().getSubUser().getId();
                List<MetaInfo> metaInfos = localSource.getMetaInfosByGame(gameId);
                if (metaInfos != null && metaInfos.size() > 0) {
                    // Only the first row counts; its order is whatever getMetaInfosByGame returns.
                    MetaInfo metaInfo = metaInfos.get(0);
                    // For an empty list or a first row of another type, CameraManager's fields
                    // keep their previous values.
                    if (metaInfo.getType() == 1) {
                        final Swing swing = DBManager.getInstance().findSwingByUserAndClientCreated(mainUserId, metaInfo.getTime());
                        if (swing != null && swing.getScore() != 0) {
                            // A missing swing or a score of 0 both leave the score at 0.
                            CameraManager.score = (float) swing.getScore();
                        } else {
                            CameraManager.score = 0;
                        }
                        if (swing != null && DBManager.getInstance().findSwingVideoById(metaInfo.getMedia_id()) != null) {
                            // A video row without a swing leaves the video path unset.
                            String videoPath = VideoFileUtil.getVideoFile(String.valueOf(mainUserId), String.valueOf(swing.getL_id())).getAbsolutePath();
                            CameraManager.videoPath = videoPath;
                        } else {
                            CameraManager.videoPath = null;
                        }
                    }
                }
                // Always emits true, whether or not any field was changed.
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        });
    }

    public Game getGame(long gameId){
        return localSource.getGame(gameId);
    }

    public Observable<GameUser> getGameUser(final Long gameId, final Long userSid){
        return Observable.create(new Observable.OnSubscribe<GameUser>() {
            @Override
            public void call(Subscriber<? super GameUser> subscriber) {
                subscriber.onNext(DBManager.getInstance().findGameUserBySid(gameId, userSid));
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Asks the server to finish the game; with no local game it emits an empty BaseResponse
     * without calling the server.
     */
    public Observable<BaseResponse> finishGame(final long gameId){
        Game game = DBManager.getInstance().findGameById(gameId);
        if (game == null) {
            return Observable.just(new BaseResponse());
        }
        return remoteApi.finishGame(game.getS_id())
                .map(new Func1<BaseResponse, BaseResponse>() {
                    @Override
                    public BaseResponse call(BaseResponse baseResponse) {
                        // Delete local game data if finish succeeded
                        if (baseResponse.getStatus() == 200) {
                            // Local data is removed only for status 200, through the
                            // GameRoundManager singleton rather than the localSource field.
                            GameRoundManager.getInstance().deleteGameData(gameId);
                        }
                        return baseResponse;
                    }
                });
    }

    public long resolveSwingId(long gameId, long time) {
        // Delegates to the RoundVideoLocalDataSource singleton's insertMetaInfo and returns its
        // long result.
        return RoundVideoLocalDataSource.getInstance().insertMetaInfo(gameId, time);
    }

    public Observable<BaseResponse> submitRoundState(int state, long serverId) {
        return remoteApi.updateVenue(state, serverId);
    }

    public void saveSwingData(int state, long swingId, double[] coord, String venueName, String address) {
        localSource.updateVenue(state, swingId, coord, venueName, address);
    }

    public Observable<CheckInVenueResponse> checkInVenue(Long gameId, String address, String venueName, double[] coord) {
        return remoteApi.checkInVenue(gameId, address, venueName, coord);
    }

    public boolean isSwingSaved(long gameId, long clientCreated) {
        // Delegates to localSource.isRecentGame with the same game id and client timestamp.
        return localSource.isRecentGame(gameId, clientCreated);
    }
}
