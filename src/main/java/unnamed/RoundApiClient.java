/*
 * Forwards round actions to the shared GolfApiService through a lazily created singleton: starting
 * a round from course map data, fetching a game's detail, adding a player from a React Native map,
 * fetching required games, rejecting or joining a game, and fetching a user's club summary. Most
 * methods just pass a caller-built or freshly built request through and return the service's
 * Observable unsubscribed.
 */
package unnamed;

import com.facebook.react.bridge.ReadableMap;
import com.ixbetia.eagle.data.entity.CourseMapData;
import com.ixbetia.eagle.net.request.AddPlayerRequest;
import com.ixbetia.eagle.net.request.DetailRequest;
import com.ixbetia.eagle.net.request.GamesRequest;
import com.ixbetia.eagle.net.request.MasterUserBatSummaryRequest;
import com.ixbetia.eagle.net.request.StartRoundRequeset;
import com.ixbetia.eagle.net.response.AddPlayerResponse;
import com.ixbetia.eagle.net.response.BaseResponse;
import com.ixbetia.eagle.net.response.FetchClubsResponse;
import com.ixbetia.eagle.net.response.ReportResponse;
import com.ixbetia.eagle.net.response.RequiredGamesResponse;
import com.ixbetia.eagle.net.response.StartRoundResponse;

import rx.Observable;

/**
 * 回合相关的网络请求封装
 */
public class RoundApiClient {

    /**
     * Public, so code can read it directly, but it stays null until getInstance first runs.
     */
    public static RoundApiClient instance;

    private GolfApiService apiService = AppServiceManager.getInstance().getApiService();

    public static RoundApiClient getInstance() {
        if (instance == null) {
            instance = new RoundApiClient();
        }
        return instance;
    }

    /**
     * createParams fills the request from the course map data and the round type before it is
     * sent.
     */
    public Observable<StartRoundResponse> startRound(CourseMapData courseMapData, int roundType) {
        StartRoundRequeset request = new StartRoundRequeset();
        request.createParams(courseMapData, roundType);
        return apiService.startRound(request);
    }

    public Observable<ReportResponse> fetchGameDetail(Long gameServerId) {
        // Logs the server id under a fixed tag before the request is built.
        Logger2.info("RoundUseRnPresenter", "fetch game detail " + gameServerId);
        DetailRequest request = new DetailRequest(gameServerId);
        return apiService.getGameDetail(request);
    }

    public Observable<AddPlayerResponse> addPlayer(ReadableMap map) {
        AddPlayerRequest request = new AddPlayerRequest();
        // When parseRequestParams returns null, no request is sent and an empty AddPlayerResponse
        // is emitted instead.
        if (request.parseRequestParams(map) == null) {
            return Observable.just(new AddPlayerResponse());
        }
        return apiService.addGamePlayer(request);
    }

    public Observable<RequiredGamesResponse> fetchRequiredGames() {
        return apiService.fetchRequiredGames();
    }

    public Observable<BaseResponse> rejectGame(GamesRequest gamesRequest) {
        return apiService.rejectGame(gamesRequest);
    }

    /**
     * Joining returns a ReportResponse rather than a BaseResponse.
     */
    public Observable<ReportResponse> joinGame(GamesRequest gamesRequest) {
        return apiService.joinGame(gamesRequest);
    }

    /**
     * The bat summary request is sent to the fetchUserClubs endpoint.
     */
    public Observable<FetchClubsResponse> fetchBatSummary(MasterUserBatSummaryRequest request) {
        return apiService.fetchUserClubs(request);
    }
}
