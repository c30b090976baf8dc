/*
 * Builds paged history, album and album-section requests for the shared GolfApiService in a lazily
 * created singleton. Each method fills a request from its arguments and returns the service's
 * Observable without subscribing.
 */
package unnamed;

import com.ixbetia.eagle.net.request.AlbumSectionRequest;
import com.ixbetia.eagle.net.request.GamesRequest;
import com.ixbetia.eagle.net.response.AlbumResponse;
import com.ixbetia.eagle.net.response.AlbumSectionResponse;
import com.ixbetia.eagle.net.response.GameHistoryResponse;

import rx.Observable;

/**
 * 历史数据接口封装类，负责处理历史数据逻辑
 */
public class HistoryApiClient {

    private static HistoryApiClient instance;

    private GolfApiService apiService = AppServiceManager.getInstance().getApiService();

    public static HistoryApiClient getInstance() {
        if (instance == null) {
            instance = new HistoryApiClient();
        }
        return instance;
    }

    /**
     * The game_id argument goes into the request's user_id field, type into game_type, and
     * before_id with page into the paging block.
     */
    public Observable<GameHistoryResponse> fetchGameHistory(Long game_id, int type, Long before_id, int page) {
        final int finalPage = page;
        final Long finalBefore_id = before_id;
        GamesRequest request = new GamesRequest();
        request.setGame_type(type);
        request.setUser_id(game_id);
        final GamesRequest.Paging paging = new GamesRequest.Paging();
        paging.setBefore(finalBefore_id);
        paging.setPage(finalPage);
        request.setPaging(paging);
        return apiService.fetchGameHistory(request);
    }

    /**
     * 根据用户 ID 获取专辑信息
     */
    public Observable<AlbumResponse> fetchAlbum(Long user_id, String before) {
        // before is parsed as an integer date; when it is null or not numeric, parseInt throws,
        // the stack trace is printed and before_date is sent as null.
        GamesRequest request = new GamesRequest();
        request.setUser_id(user_id);
        Integer beforeDate = null;
        try {
            beforeDate = Integer.parseInt(before);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.setBefore_date(beforeDate);
        return apiService.fetchAlbum(request);
    }

    /**
     * Sends the caller's request unchanged.
     */
    public Observable<AlbumSectionResponse> fetchAlbumSections(AlbumSectionRequest request) {
        return apiService.fetchAlbumSection(request);
    }
}
