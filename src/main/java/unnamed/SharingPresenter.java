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
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onStart() {
        EventCenter.getInstance().register(this);
    }

    @Override
    public void onStop() {
        EventCenter.getInstance().unregister(this);
    }

    @Override
    public List<Sharing> getSharings(int count) {
        return model.getSharings(count);
    }

    @Override
    public void refresh() {
        model.clearSharings();
    }

    @Override
    public void selectSharing(int index) {
        model.deleteSharing(index);
    }

    @Override
    public void clearSelection() {
        model.refresh();
    }

    @Override
    public void deleteSharing(int index) {
        model.markRead(index);
    }

    @Override
    public void setFilter(int range) {
        model.hideSharing(range);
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
