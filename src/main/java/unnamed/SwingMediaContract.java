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
         * Presenter side: loads media, selects swings, controls playback, and deletes, shares or
         * exports swings by id.
         */
        void load();
        void selectSwing(long _id);
        void seekTo(long time, Integer progress);
        void setSpeed(Long _id, int progress);
        void togglePlay(boolean playing);
        void deleteSwing(long _id);
        void shareSwing(long _id);
        void exportSwing(long _id);
    }
}
