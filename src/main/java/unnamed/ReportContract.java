/*
 * Pairs a report presenter, keyed by game id and, for some methods, a target user id, with a view
 * that shows the title, map media, progress and warnings and handles share, close and empty cases.
 * The get and is methods return results directly, but the load, fetch, confirm, reject and quit
 * methods return nothing. Their results can only come back some other way, such as through the
 * ReportView callbacks.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.GameUser;
import com.ixbetia.eagle.ui.view_model.base.BaseCardItem;
import com.ixbetia.eagle.ui.view_model.base.BasePresenter;
import com.ixbetia.eagle.ui.view_model.round.MediaDataItem;
import com.ixbetia.eagle.ui.view_model.round.ReportStatisticsData;
import com.ixbetia.eagle.ui.view_model.round.ReportTitle;
import com.ixbetia.sharelibrary.AlbumItem;

import java.util.List;

public interface ReportContract {

    public interface ReportPresenterApi extends BasePresenter{
        public List<BaseCardItem> getCardItems(Long gameId);

        public List<GameUser> getGameUsers(Long gameId);

        /**
         * The text depends on both the round and the user.
         */
        public String getReportText(Long gameId, Long targetUserId);

        /**
         * This is the only presenter method keyed by target user alone, with no game id.
         */
        public ReportStatisticsData getStatistics(Long targetUserId);

        /**
         * The int reportType is passed along with both ids, so one game and user can have more
         * than one title.
         */
        public void loadReportTitle(Long gameId, Long targetUserId, int reportType);

        public void loadReport(Long gameId, int type);

        public boolean isReportSaved(Long gameId);

        public void fetchRemoteReport(Long gameId);

        public void confirmMatchReport(Long gameId);

        public void rejectMatchReport(Long gameId);

        public void quitGame(Long gameId);

        public void loadMarkerMedias(Long gameId);

        public void loadRoundVideos(Long gameId);
    }

    public interface ReportView {
        public void showReportTitle(ReportTitle title);

        public void showMapMedia(List<MediaDataItem> mediaDataItems);

        public void openShareLibrary(List<AlbumItem> albumItems);

        public void showProgress();

        public void hideLoading();

        public void showWarningToast(String msg);

        public void onScoreConfirmed();

        public void onCloseRequested();

        /**
         * There are two empty cases: onReportEmpty for the report and onEmptyLibrary for the media
         * passed to the share library.
         */
        public void onReportEmpty();

        public void onEmptyLibrary();

    }
}
