package unnamed;

import com.ixbetia.eagle.ui.view_model.round.MediaDataItem;

public class MediaEventSubscriber {

    private final MediaPicker.MediaSelectListener mediaListener;

    public MediaEventSubscriber(MediaPicker.MediaSelectListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /**
     * Null items are ignored. Events arrive only between register and unregister.
     */
    public void onEventMainThread(MediaDataItem item) {
        if (item == null) {
            return;
        }

        mediaListener.onMediaSelected(item);
    }

    public void register(){
        ean.a().a(this);
    }

    public void unregister() {
        ean.a().b(this);
    }
}
