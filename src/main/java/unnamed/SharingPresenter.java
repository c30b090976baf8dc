/*
 * Connects a sharing view to a SharingRepository. View requests go to the repository, and results
 * come back as events that the three handlers forward to the matching view method. Events arrive
 * only while the presenter is registered, which starts in pause() and ends in stop(); play() and
 * release() do nothing.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.Sharing;

import java.util.List;

/**
 * Passes each call straight to the model.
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
    public void loadSharingsOlderThan(int sharingId) {
        model.loadSharingsOlderThan(sharingId);
    }

    @Override
    public void checkNewMessages() {
        model.checkNewMessages();
    }

    @Override
    public void likeSharing(int sharingId) {
        model.likeSharing(sharingId);
    }

    @Override
    public void unlikeSharing(int sharingId) {
        model.unlikeSharing(sharingId);
    }

    /**
     * Each handler is picked by the event's type, so SharingEvent, LikeResult and
     * MessageCheckResult each reach only their own view method.
     */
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
