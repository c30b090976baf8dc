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

    /**
     * Every round id here is a boxed Long, unlike the primitive long taken by
     * ScoreCardPresenter.loadScoreCard.
     */
    public interface ReportPresenterApi extends BasePresenter{
        public void loadMedia(Long roundId);
        public boolean hasMedia(Long roundId);
        public void refreshRound(Long roundId);

        public ReportStatisticsData getStatistics(Long roundId);

        /**
         * The label depends on both the round and the sub user.
         */
        public String getRoundLabel(Long roundId, Long subUserId);

        public List<GameUser> getPlayers(Long roundId);

        public List<BaseCardItem> getCardItems(Long roundId);

        public void uploadReport(Long roundId);

        public void saveReport(Long roundId);

        public void shareRound(Long roundId);

        public void deleteRound(Long roundId);

        public void updateHoleScore(Long roundId, Long holeId, int score);

        public void setSelectedIndex(Long roundId, int position);



    }

    /**
     * Unlike the other view contracts, ReportView does not extend BaseView, so it declares its own
     * loading, error and empty-state methods.
     */
    public interface ReportView {
        public void showTitle(ReportTitle title);

        public void showSubtitle(String subTitle);

        public void showMedia(List<MediaDataItem> mediaDataItems);

        public void showAlbums(List<AlbumItem> albumItems);

        public void showLoading();

        public void hideLoading();

        public void showError();

        public void showEmptyView();

        public void hideEmptyView();

        public void showShareSheet();

    }
}
