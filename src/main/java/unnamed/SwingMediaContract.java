package unnamed;

import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.ui.view_model.round.MediaDataItem;

import java.util.List;

/**
 * Contract pairing the swing media screen with its presenter.
 */
public interface SwingMediaContract {

    interface SwingMediaView {
        /**
         * Screen side: loading, error, empty and content states, plus the current swing and media
         * list.
         */
        void setLoading(boolean isLoading);
        void showError(String errorMessage);
        void showProgress(int roundIndex);
        void showContent();
        void showEmpty();
        void showSelectedId(Long _id);
        void showSwing(Swing swing);
        void showTitle(String title);
        void showMediaList(List<MediaDataItem> swingList);

        void showTimestamp(long timestamp);
    }

    interface SwingMediaPresenter extends PlayerControl {
        /**
         * Presenter side, all by game id: loads the game, its last swing and highlight videos,
         * uploads or updates its swing count, and finishes it; unsubscribe cancels pending requests.
         */
        void unsubscribe();
        void loadGame(long gameId);
        void uploadSwingCount(long gameId, Integer swingCount);
        void updateSwingCount(Long gameId, int swingCount);
        void setAutoStart(boolean autoStart);
        void loadHighlightVideos(long gameId);
        void loadLastSwing(long gameId);
        void finishGame(long gameId);
    }
}
