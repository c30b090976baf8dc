/*
 * Starts golf rounds and stores them locally, and passes other round requests to a remote client.
 * createGame follows one of two paths: game type 3 is built on the device from the course data and
 * the current position with no network call, while any other type asks the server to start the
 * round and stores the game it returns. Both paths go through saveGame, which writes the game and
 * its players and records the new id as the current game. The remaining methods wrap remote calls
 * or read unsynced meta info from local storage.
 */
package unnamed;

import android.text.TextUtils;

import com.facebook.react.bridge.ReadableMap;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Game;
import com.ixbetia.eagle.data.dao.GameUser;
import com.ixbetia.eagle.data.dao.MetaInfo;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.data.entity.CourseMapData;
import com.ixbetia.eagle.net.request.GamesRequest;
import com.ixbetia.eagle.net.request.MasterUserBatSummaryRequest;
import com.ixbetia.eagle.net.request.Player;
import com.ixbetia.eagle.net.response.AddPlayerResponse;
import com.ixbetia.eagle.net.response.BaseResponse;
import com.ixbetia.eagle.net.response.FetchClubsResponse;
import com.ixbetia.eagle.net.response.GameResponse;
import com.ixbetia.eagle.net.response.Location;
import com.ixbetia.eagle.net.response.ReportResponse;
import com.ixbetia.eagle.net.response.RequiredGamesResponse;
import com.ixbetia.eagle.net.response.StartRoundResponse;
import com.ixbetia.eagle.util.UserManager;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class GameRepositoryImpl  {
    /**
     * Set by the first getInstance call; later calls return it and ignore their arguments. The
     * public constructor can still create separate instances.
     */
    private static GameRepositoryImpl instance;

    private final GameStorageManager localDataSource;
    private final RoundApiClient remoteDataSource;

    public static GameRepositoryImpl getInstance(
            GameStorageManager localDataSource,
            RoundApiClient remoteDataSource) {
        if (instance == null) {
            instance = new GameRepositoryImpl(localDataSource, remoteDataSource);
        }
        return instance;
    }

    public GameRepositoryImpl(
            GameStorageManager localDataSource,
            RoundApiClient remoteDataSource) {
        this.localDataSource = localDataSource;
        this.remoteDataSource = remoteDataSource;
    }

    public Observable<Long> createGame(final CourseMapData courseMapData, int gameType) {
        // Type 3 rounds are created locally and emit the new local game id once.
        if (gameType == 3) {
            return Observable.create(new Observable.OnSubscribe<Long>() {
                @Override
                public void call(Subscriber<? super Long> subscriber) {
                    subscribeGame(subscriber);
                }

                public void subscribeGame(Subscriber<? super Long> subscriber) {
                    // The sub user becomes the creator, the round starts at the current time, and
                    // the venue comes from the course data.
                    User subUser = UserManager.getInstance().getSubUser();
                    GameResponse gameResponse = new GameResponse();
                    gameResponse.setCreator_id(subUser.getS_id());
                    gameResponse.setGame_type(3);
                    gameResponse.setStarted_at(System.currentTimeMillis());
                    gameResponse.setLatitude(RoundDataUtil.getLatitude());
                    gameResponse.setLongitude(RoundDataUtil.getLongitude());
                    Location location=new Location();
                    location.setId((long) courseMapData.getVenueId());
                    location.setName(courseMapData.getVenueName());
                    location.setCoordinates(new double[]{courseMapData.getLatitude(),courseMapData.getLonitude()});
                    location.setMap_image(courseMapData.getCoverImage());
                    gameResponse.setLocation(location);
                    Long gameId = saveGame(gameResponse);
                    // The course data's time string is parsed as a swing id; every swing listed
                    // after that id gets a meta info row. An empty string or an id of 0 or less
                    // skips this.
                    String lastId = courseMapData.getTime();
                    if (!TextUtils.isEmpty(lastId)) {
                        long id = Long.parseLong(lastId);
                        if (id > 0) {
                            List<Swing> arrays = DBManager.getInstance().listSwingsAfterId(id);
                            for (Swing swing : arrays) {
                                long mid = RoundVideoLocalDataSource.getInstance().insertMetaInfo(swing.get_id(), swing.getClient_created());
                                NoopLogger.log("RoundUseRnRepository"," insertSwingMetaLid %d ",mid);
                            }
                        }
                    }
                    // Emits exactly one id, then completes.
                    subscriber.onNext(gameId);
                    subscriber.onCompleted();
                }
            });
        }
        return  remoteDataSource.startRound(courseMapData, gameType)
                .map(new Func1<StartRoundResponse, Long>() {
                    @Override
                    public Long call(StartRoundResponse response) {
                        if (response == null) {
                            // A null response maps to -1 instead of a stored id.
                            return -1L;
                        }

                        GameResponse gameResponse = response.getGame();

                        Location location=gameResponse.getLocation();
                        if (location!=null){
                            // The cover image of the course data replaces the server's map image
                            // before the game is saved.
                            location.setMap_image(courseMapData.getCoverImage());
                            gameResponse.setLocation(location);
                        }

                       Long mId= saveGame(gameResponse);

                        return mId;
                    }
                });


    }


    /**
     * Converts a server or locally built game into a Game row and returns its local id, which also
     * becomes the current game id.
     */
    public Long saveGame(GameResponse gameResponse) {
        Game game = new Game();
        game.setCreator_id(gameResponse.getCreator_id());
        game.setType(gameResponse.getGame_type());
        game.setStart_time(gameResponse.getStarted_at());
        game.setS_id(gameResponse.getId());
        Location location = gameResponse.getLocation();

        if (location != null) {
            game.setVenue_id(location.getId());
            game.setVenue_name(location.getName());

            // Coordinates are read as [latitude, longitude] and need at least two entries; only in
            // that case is the map image copied.
            if (location.getCoordinates() != null && location.getCoordinates().length > 1) {
                game.setVenue_lat(location.getCoordinates()[0]);
                game.setVenue_lon(location.getCoordinates()[1]);
                game.setMap_image(location.getMap_image());
            }
            //modify locations
            else if(RoundDataUtil.getLatitude()!=0.0||RoundDataUtil.getLongitude()!=0.0){
                game.setVenue_lat(RoundDataUtil.getLatitude());
                game.setVenue_lon(RoundDataUtil.getLongitude());
            }
        }
        game.setCover_image(gameResponse.getCover_image());
        Long gameId = localDataSource.saveGame(game);
        RoundDataUtil.setCurrentGameId(gameId);
        List<Player> players = gameResponse.getPlayers();
        // With no players listed, the sub user is stored as the only player and marked as the main
        // user.
        if (players!=null&&players.size()!=0) {
            localDataSource.saveGameUsers(gameId,players);
        } else {
            User subUser = UserManager.getInstance().getSubUser();
            GameUser gameUser = new GameUser();
            gameUser.setGame_id(gameId);
            gameUser.setAvatar(subUser.getAvatar_url());
            gameUser.setUsername(UserManager.getInstance().getUserDisplayName(subUser));
            gameUser.setJoin_state(HandUtils.getOppositeHand(2));
            gameUser.setS_id(subUser.getS_id());
            gameUser.setUser_sid(subUser.getS_id());
            gameUser.setIs_main_user(true);
            gameUser.setCreate_time(System.currentTimeMillis());
            DBManager.getInstance().insertGameUser(gameUser);
        }

        return gameId;
    }

    public Observable<ReportResponse> getRoundReport(Long roundId) {
        return  remoteDataSource.fetchGameDetail(roundId);
    }

    public Observable<AddPlayerResponse> addPlayer(ReadableMap map) {
        return  remoteDataSource.addPlayer(map);
    }

    public Observable<RequiredGamesResponse> getRequiredGames() {
        return  remoteDataSource.fetchRequiredGames();
    }

    public List<MetaInfo> getMetaInfos(){
        return localDataSource.getUnsyncedMetaInfos();
    }

    public Observable<BaseResponse> rejectGame(ReadableMap map) {
        GamesRequest request = new GamesRequest();
        int id;

        try {
            // Reads the id as an int first and, if that throws, parses it from a string; for
            // example the string "42" gives 42.
            id = ReadableMapUtils.getInt(map, "id");
        } catch (Exception e) {
            id = Integer.parseInt(ReadableMapUtils.getString(map, "id"));
        }
        request.setGame_id((long) id);
        return  remoteDataSource.rejectGame(request);
    }

    /**
     * Tries the string form first, the reverse of rejectGame.
     */
    public Observable<ReportResponse> joinGame(ReadableMap map) {
        int id;
        GamesRequest request = new GamesRequest();
        try {
            id = Integer.parseInt(ReadableMapUtils.getString(map, "id"));

        } catch (Exception e) {
            e.printStackTrace();
            // Falls back to reading the id as an int if parsing the string fails.
            id = ReadableMapUtils.getInt(map, "id");
        }
        request.setGame_id((long) id);
        return  remoteDataSource.joinGame(request);
    }
    public Observable<FetchClubsResponse> fetchUserBatSummary(int uid) {
        MasterUserBatSummaryRequest masterRequest = new MasterUserBatSummaryRequest();
        // The int user id is widened to a Long for the request.
        masterRequest.setUser_id(new Long(uid));
        return remoteDataSource.fetchBatSummary(masterRequest);
    }
}
