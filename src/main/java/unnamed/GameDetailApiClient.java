/*
 * Forwards game-report actions to the shared GolfApiService through a lazily created singleton:
 * fetching a game's detail, confirming or rejecting its report, and ending the game. Each method
 * builds a small request from the game id and returns the service's Observable unsubscribed.
 */
package unnamed;

import com.ixbetia.eagle.net.request.DetailRequest;
import com.ixbetia.eagle.net.request.GamesRequest;
import com.ixbetia.eagle.net.response.BaseResponse;
import com.ixbetia.eagle.net.response.ReportResponse;

import rx.Observable;

/**
 * 游戏详情相关的网络请求封装
 */
public class GameDetailApiClient {

    private static GameDetailApiClient instance;

    /**
     * Captured once at construction from AppServiceManager.
     */
    private GolfApiService apiService = AppServiceManager.getInstance().getApiService();

    public static GameDetailApiClient getInstance() {
        if (instance == null) {
            instance = new GameDetailApiClient();
        }
        return instance;
    }

    /**
     * DetailRequest carries only the game id; confirm and reject reuse the same request shape.
     */
    public Observable<ReportResponse> fetchReport(Long gameId) {
        DetailRequest request = new DetailRequest(gameId);
        return apiService.getGameDetail(request);
    }

    /**
     * 确认报告
     */
    public Observable<BaseResponse> confirmGameReport(Long gameId) {
        return apiService.confirmGameReport(new DetailRequest(gameId));
    }

    /**
     * 拒绝或取消
     */
    public Observable<BaseResponse> rejectGameReport(Long gameId) {
        return apiService.rejectGameReport(new DetailRequest(gameId));
    }

    /**
     * 结束游戏
     */
    public Observable<BaseResponse> endGame(Long gameId) {
        // Sends the same quitGame request that GameApiClient.finishGame builds.
        GamesRequest request = new GamesRequest();
        request.setGame_id(gameId);
        return apiService.quitGame(request);
    }
}
