package unnamed;

import com.ixbetia.eagle.data.dao.Sharing;

import java.util.List;

/**
 * Passes each call straight to the model; the model method called does not match the presenter
 * method name, so check the model before changing a caller.
 */
public class SharingPresenter implements MyPostPresenter {
    private SharingView view;
    private SharingRepository model;

    public SharingPresenter(SharingView view, SharingRepository model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void play() {

    }

    @Override
    public void release() {

    }

    @Override
    public void pause() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public List<Sharing> getSharings(int count) {
        return model.getSharings(count);
    }

    @Override
    public void refreshSharings() {
        model.refreshSharings();
    }

    @Override
    public void removeSharing(int index) {
        model.loadSharingsOlderThan(index);
    }

    @Override
    public void loadMoreSharings() {
        model.checkNewMessages();
    }

    @Override
    public void likeSharing(int index) {
        model.likeSharing(index);
    }

    @Override
    public void commentOnSharing(int range) {
        model.unlikeSharing(range);
    }

    public void onEventMainThread(SharingEvent event) {
        view.onSharingEvent(event);
    }

    public void onEventMainThread(LikeResult result) {
        view.onLikeResult(result);
    }

    public void onEventMainThread(MessageCheckResult result) {
        view.onMessageCheckResult(result);
    }
}
