/*
 * Loads history for screens: local video, round and driving lists come from a GameQueryManager,
 * while album and game-history pages come from a HistoryApiClient and are written into the local
 * database before being emitted. The three local loaders share one RoundHistoryDataModel, each
 * setting one list and a dataType code, so every subscriber gets the same object and a later load
 * changes what earlier receivers hold. The remote loaders sync media or games through the
 * RoundGameManager singleton. loadGameHistory also deletes local games that vanished from a server
 * page.
 */
package unnamed;

import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Game;
import com.ixbetia.eagle.data.dao.MetaInfo;
import com.ixbetia.eagle.data.entity.Venue;
import com.ixbetia.eagle.net.request.AlbumSectionRequest;
import com.ixbetia.eagle.net.response.AlbumResponse;
import com.ixbetia.eagle.net.response.AlbumSectionResponse;
import com.ixbetia.eagle.net.response.GameHistoryResponse;
import com.ixbetia.eagle.net.response.GameResponse;
import com.ixbetia.eagle.net.response.MediaFileResponse;
import com.ixbetia.eagle.ui.view_model.round.AlbumItem;
import com.ixbetia.eagle.ui.view_model.round.RoundHistoryDataModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class HistoryRepository {

    private String TAG = getClass().getSimpleName();
    /**
     * Created by the first getInstance call; later calls return it and ignore their arguments.
     */
    private static HistoryRepository instance;
    private final GameQueryManager localSource;
    private final HistoryApiClient remoteApi;
    /**
     * Made once in the constructor and reused by every local load, never replaced.
     */
    private RoundHistoryDataModel historyModel = null;

    public static HistoryRepository getInstance(GameQueryManager localSource, HistoryApiClient remoteApi){
        if (instance == null) {
            instance = new HistoryRepository(localSource, remoteApi);
        }
        return instance;
    }

    private HistoryRepository(GameQueryManager localSource, HistoryApiClient remoteApi){
        this.localSource = localSource;
        this.remoteApi = remoteApi;
        historyModel = new RoundHistoryDataModel();
    }

    /**
     * Fills the shared model with the user's MetaInfo rows for the given month string and sets
     * dataType to 4; the query runs on each subscription.
     */
    public Observable<RoundHistoryDataModel> loadVideoHistory(final Long userId, final String montheString){
        return Observable.create(new Observable.OnSubscribe<RoundHistoryDataModel>() {
            @Override
            public void call(Subscriber<? super RoundHistoryDataModel> subscriber) {
                List<MetaInfo> metaInfos = localSource.getMetaInfos(userId, montheString);
                historyModel.setAllVideos(metaInfos);
                historyModel.dataType = 4;

                subscriber.onNext(historyModel);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Fills the shared model's round list with the user's games for the given game id and sets
     * dataType to 1.
     */
    public Observable<RoundHistoryDataModel> loadRoundHistory(final Long userId, final Long gameId){
        return Observable.create(new Observable.OnSubscribe<RoundHistoryDataModel>() {
            @Override
            public void call(Subscriber<? super RoundHistoryDataModel> subscriber) {
                List<Game> gameList = localSource.getUserGames(userId, gameId);
                historyModel.setRoundGames(gameList);
                historyModel.dataType = 1;

                subscriber.onNext(historyModel);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Fills the shared model's driving list with games of type code 2 in the time range and sets
     * dataType to 2.
     */
    public Observable<RoundHistoryDataModel> loadDrivingHistory(final Long startTime, final Long endTime){
        return Observable.create(new Observable.OnSubscribe<RoundHistoryDataModel>() {
            @Override
            public void call(Subscriber<? super RoundHistoryDataModel> subscriber) {
                List<Game> gameList = localSource.getGamesByType(2, startTime, endTime);
                historyModel.setDrivingGames(gameList);
                historyModel.dataType = 2;

                subscriber.onNext(historyModel);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Fetches the month's album and, for each section, syncs its media with its date and venue and
     * a null game id. An album with no sections is passed on without any local writes.
     */
    public Observable<AlbumResponse> loadAlbum(Long userId, String monthString){
        return remoteApi.fetchAlbum(userId, monthString)
                .map(new Func1<AlbumResponse, AlbumResponse>() {
                    @Override
                    public AlbumResponse call(AlbumResponse albumResponse) {
                        // Save to local
                        List<AlbumResponse.Sections> sections = albumResponse.getSections();
                        if (sections == null || sections.size() == 0) {
                            return albumResponse;
                        }
                        for (AlbumResponse.Sections section : sections) {
                            Venue venue = section.getVenue();
                            List<MediaFileResponse> mediaFiles = section.getMedia_files();
                            RoundGameManager.getInstance().syncMedia(null, section.getDate(), venue, mediaFiles);
                        }
                        return albumResponse;
                    }
                });
    }

    /**
     * Saves one page of the user's game history locally, then removes local games of this type
     * that fall in the page's id range but are missing from the page.
     */
    public Observable<GameHistoryResponse> loadGameHistory(Long userId, final int gameType, Long last_id, int page_size){
        return remoteApi.fetchGameHistory(userId, gameType, last_id, page_size)
                .map(new Func1<GameHistoryResponse, GameHistoryResponse>() {
                    @Override
                    public GameHistoryResponse call(GameHistoryResponse gameHistoryResponse) {
                        List<GameResponse> games = gameHistoryResponse.getGames();
                        // An empty or missing page returns early, so no local games are deleted
                        // for it.
                        if (games == null || games.size() == 0) {
                            return gameHistoryResponse;
                        }
                        // Save to local
                        List<Long> gameIds = new ArrayList<>();
                        for (GameResponse game : games) {
                            // Server ids are collected so local rows can be matched by their
                            // server id below.
                            gameIds.add(game.getId());
                            long id = RoundGameManager.getInstance().saveGameResponse(game);
                            Logger2.debug(LogTags.impactTag, "insertOrUpdateGame " + id + " ," + "gameType " + gameType);
                        }

                        //Delete deleted games
                        //First get startId and endID
                        Long startId = games.get(0).getId();
                        Long endId = games.get(games.size() - 1).getId();
                        // get local games and to compare with response games.
                        List<Game> localGames = DBManager.getInstance().listGamesByType(gameType, startId, endId);

                        // Collects the local and server ids of each deleted game into one log
                        // line.
                        StringBuilder logId = new StringBuilder();
                        logId.append("(");
                        for (Game game : localGames) {
                            // and then to compare with local
                            if (!gameIds.contains(game.getS_id())) {
                                DBManager.getInstance().deleteGameById(game.get_id());
                                logId.append("[" + game.get_id() + " : " + game.getS_id() + "]");
                            }
                        }
                        logId.append(")");
                        Logger2.info(TAG, " delete gameIds= " + logId.toString());

                        return gameHistoryResponse;
                    }
                });
    }

    /**
     * Requests one album section by date, user and venue. For a status-200 response its media are
     * synced under a Venue rebuilt from the album item and the item's game id; any other status is
     * returned without local writes.
     */
    public Observable<AlbumSectionResponse> loadAlbumSection(final Long userId, final AlbumItem albumItem) {
        AlbumSectionRequest request = new AlbumSectionRequest();
        request.setDate(albumItem.getDate());
        request.setUser_id(userId);
        request.setVenue_id(albumItem.getCourseId());
        return remoteApi.fetchAlbumSections(request)
                .map(new Func1<AlbumSectionResponse, AlbumSectionResponse>() {
                    @Override
                    public AlbumSectionResponse call(AlbumSectionResponse response) {
                        if (response.getStatus() != 200) {
                            return response;
                        }
                        // Save to local
                        List<MediaFileResponse> mediaFiles = response.getMedia_files();
                        Venue venue = new Venue();
                        venue.setId(albumItem.getCourseId());
                        venue.setName(albumItem.getCourseName());
                        venue.setCoordinates(albumItem.getCoordinates());
                        RoundGameManager.getInstance().syncMedia(albumItem.getGameId(),
                                String.valueOf(albumItem.getDate()), venue, mediaFiles);
                        return response;
                    }
                });
    }
}
